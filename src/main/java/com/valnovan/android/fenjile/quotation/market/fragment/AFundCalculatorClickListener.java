/*
 * Click handler that opens WeaponDetailActivity for the quotation model's downCalculatorToolCode,
 * passing the fragment's context, the fragment itself and the constant 235.
 */
package com.valnovan.android.fenjile.quotation.market.fragment;

import android.view.View;

import com.valnovan.android.fenjile.weapon.activity.WeaponDetailActivity;

class AFundCalculatorClickListener implements View.OnClickListener {
    final AFundDetailFragment owner;

    AFundCalculatorClickListener(AFundDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        WeaponDetailActivity.start(owner.getContext(), owner, owner.quotationModel.downCalculatorToolCode, 235);
    }
}
