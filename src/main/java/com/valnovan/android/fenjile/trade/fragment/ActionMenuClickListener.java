/*
 * Routes taps in a bottom grid option dialog to trade screens, keyed by the integer code of the
 * tapped item. Codes 9 and 11 look up the ActionMenu stored under that code in the sparse array
 * given at construction and pass it to the fragment's weapon detail opener. Codes 10 and 8 start
 * the premium and discount arbitrage entry screens from the fragment's host.
 */
package com.valnovan.android.fenjile.trade.fragment;

import android.util.SparseArray;

import com.valnovan.android.fenjile.common.dialog.BottomGridOptionDialog;
import com.valnovan.android.fenjile.trade.activity.DiscountArbitrageEntryActivity;
import com.valnovan.android.fenjile.trade.activity.PremiumArbitrageEntryActivity;
import com.valnovan.android.fenjile.trade.model.ActionMenu;

class ActionMenuClickListener
    implements BottomGridOptionDialog.ItemClickListener
{

    ActionMenuClickListener(TradeMainFragment tradefragment, SparseArray sparsearray)
    {
        fragment = tradefragment;
        menus = sparsearray;
    }

    @Override
    public void onItemClick(BottomGridOptionDialog bottomgridoptiondialog, int i, Object obj)
    {
        // Other codes do nothing because there is no default branch. The dialog and obj arguments
        // are never read.
        switch (i)
        {
        case 9:
        case 11:
            // The sparse array must hold an entry under this same key, or null is passed on.
            fragment.openWeaponDetail((ActionMenu)menus.get(i));
            break;

        case 10:
            PremiumArbitrageEntryActivity.launch(fragment.host);
            break;

        case 8:
            DiscountArbitrageEntryActivity.start(fragment.host);
            break;
        }
    }

    final TradeMainFragment fragment;
    final SparseArray menus;
}
