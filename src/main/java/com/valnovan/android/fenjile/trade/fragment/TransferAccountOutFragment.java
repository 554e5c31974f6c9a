/*
 * Drives the securities-to-bank transfer-out screen: it keeps the banks whose busType is "STB",
 * shows the selected one and submits a typed amount through GuosenSessionManager.bankTransfer,
 * with results coming back through MessageView. A maximum outgoing amount passed in the arguments
 * is shown as the input hint and can be copied into the field with the all-out button. Control
 * runs from initLayout to onClick, then optionally through a password dialog whose listener calls
 * the static transferOut helper, and finally to submitTransferOut. selectedBank, set by showBank,
 * is the shared state every submit reads.
 */
package com.valnovan.android.fenjile.trade.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.App;
import com.valnovan.android.fenjile.common.dialog.DialogBuilder;
import com.valnovan.android.fenjile.common.util.NumberUtils;
import com.valnovan.android.fenjile.guosen.order.GuosenSessionManager;
import com.valnovan.android.fenjile.guosen.view.MessageView;
import com.valnovan.android.fenjile.trade.adapter.BankSpinnerAdapter;
import com.valnovan.android.fenjile.trade.model.BankInfo;
import com.valnovan.android.fenjile.trade.widget.PwdDialog;
import com.valnovan.android.libui.state.StateProvider;
import com.valnovan.android.utils.CollectionUtils;
import com.valnovan.android.utils.DeviceUtils;
import com.valnovan.android.utils.ResourceUtils;
import com.valnovan.android.utils.ToastUtils;
import com.valnovan.android.fenjile.utils.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TransferAccountOutFragment extends TransferAccountBaseFragment implements MessageView {

    @Bind(R.id.transfer_account_input)
    EditText mTransferAccountInput;
    @Bind(R.id.bank_info)
    TextView mBankInfo;
    @Bind(R.id.transfer_account_out)
    Button mTransferAccountOut;
    @Bind(R.id.bank_logo)
    ImageView mBankLogo;
    @Bind(R.id.time_desc)
    TextView mTimeDesc;

    private BankInfo selectedBank;
    private List<BankInfo> bankList = new ArrayList<>();
    /**
     * Read from "bank_all_out" with a default of 0, so a fragment created without that key shows
     * and fills a maximum of 0.
     */
    private double maxOutAmount;

    // 供外部监听器调用
    static void selectBank(TransferAccountOutFragment fragment, BankInfo bankInfo) {
        fragment.showBank(bankInfo);
    }

    static void transferOut(TransferAccountOutFragment fragment, String bankPwd, String fundPwd) {
        fragment.submitTransferOut(bankPwd, fundPwd);
    }

    @Override
    public boolean isTransferIn() {
        return false;
    }

    /**
     * Stores the unfiltered bank list and the all-out amount; the list must be a Serializable
     * implementation or the cast throws ClassCastException.
     */
    public static TransferAccountOutFragment newInstance(List<BankInfo> bankList, double allOutAmount) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("bank_info_list", (Serializable) bankList);
        bundle.putDouble("bank_all_out", allOutAmount);

        TransferAccountOutFragment fragment = new TransferAccountOutFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_transfer_account_out;
    }

    @Override
    public void initLayout(View parentView) {
        ButterKnife.bind(this, parentView);
        setLoadState(StateProvider.ViewStatus.SUCCESS);

        if (getArguments() != null) {
            List<BankInfo> bankInfoList = (List<BankInfo>)DeviceUtils.cast(getArguments().getSerializable("bank_info_list"));
            maxOutAmount = getArguments().getDouble("bank_all_out", 0);

            // Only "STB" entries are kept, e.g. [BTS, STB, STB] leaves two, and the first of them
            // becomes the initial selection.
            for(BankInfo bankInfo : bankInfoList){
                if(TextUtils.equals(bankInfo.busType,"STB")){
                    bankList.add(bankInfo);
                }
            }
        }
        if (CollectionUtils.isEmpty(bankList)) {
            new android.support.v7.app.AlertDialog.Builder(host)
                    .setMessage(R.string.transfer_account_bank_info_error)
                    .setCancelable(false)
                    .setPositiveButton(R.string.btn_ok, new TransferAccountOutFinishListener(this))
                    .show();
        } else {
            // Instead of a separate arrow view, the end drawable of the bank name shows the arrow
            // icon only when more than one bank can be chosen; 0 removes it.
            mBankInfo.setCompoundDrawablesWithIntrinsicBounds(0, 0, bankList.size() > 1 ? R.drawable.ic_arrow_down : 0, 0);
            showBank(bankList.get(0));
            // The hint carries maxOutAmount formatted by NumberUtils.formatAmount, so the user
            // sees the limit before typing.
            mTransferAccountInput.setHint(ResourceUtils.getString(R.string.transfer_account_max_out_hint, new Object[]{
                    NumberUtils.formatAmount(maxOutAmount, false)
            }));
            mTransferAccountInput.addTextChangedListener(new TransferAccountOutTextWatcher(this));
        }
    }

    /**
     * 展示银行
     *
     * @param bankInfo 银行信息
     */
    private void showBank(BankInfo bankInfo) {
        selectedBank = bankInfo;

        ImageLoader.getInstance().displayImage(selectedBank.bankIcon, mBankLogo);
        mBankInfo.setText(selectedBank.bankName);
        mTimeDesc.setText(bankInfo.bizHour);
    }

    @OnClick({R.id.transfer_account_all_out, R.id.bank_logo, R.id.bank_info, R.id.transfer_account_out})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bank_info:
            case R.id.bank_logo:
                // Bank info and logo open the chooser only when there is more than one bank;
                // otherwise the click is ignored.
                if (CollectionUtils.size(bankList) > 1) {
                    BankSpinnerAdapter adapter = new BankSpinnerAdapter(getContext(), bankList);
                    new DialogBuilder(getContext())
                            .setAdapter(adapter, new TransferAccountOutItemListener(this, adapter))
                            .show();
                }
                break;

            case R.id.transfer_account_all_out:
                // Fills the field with maxOutAmount formatted with the "0.00" pattern; the text
                // watcher added in initLayout sees this setText like typed input.
                mTransferAccountInput.setText(NumberUtils.formatPercentOrNumber(maxOutAmount, "0.00", false, false));
                break;

            case R.id.transfer_account_out:
                // 银行转出
                if (TextUtils.equals(selectedBank.needBankPwd, "Y")) {
                    showPwdDialog(0, AppUtils.toHtmlText(ResourceUtils.getString(R.string.transfer_account_bank_pwd_title)));
                } else if (TextUtils.equals(selectedBank.needFundPwd, "Y")) {
                    showPwdDialog(1, AppUtils.toHtmlText(ResourceUtils.getString(R.string.transfer_account_fund_pwd_title)));
                } else {
                    // 银行转出
                    submitTransferOut(null, null);
                }
                break;
        }
    }

    /**
     * 解析输入金额，输入为空或无效时返回 NaN
     */
    private double parseAmount(){
        String amountStr = mTransferAccountInput.getText().toString();
        // NaN marks failure so the caller can tell it apart from any parsed number; each failure
        // path has already shown its toast, so callers only need to stop.
        double amount = Double.NaN;
        if (TextUtils.isEmpty(amountStr) || TextUtils.isEmpty(amountStr.trim())) {
            ToastUtils.show(getContext(), R.string.transfer_account_amount_empty);
            return amount;
        }
        try {
            // For example " 250 " parses to 250.0, while "12a" throws and is reported as an amount
            // error.
            amount = Double.valueOf(amountStr.trim());
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(getContext(), R.string.transfer_account_amount_error);
            return amount;
        }
        return amount;
    }

    /**
     * 银行转出
     *
     * @param bankPwd 银行密码
     * @param fundPwd 资金密码
     */
    private void submitTransferOut(String bankPwd, String fundPwd) {
        // 银行转出
        double amount = parseAmount();
        if (Double.isNaN(amount)) {
            return;
        }
        // The button is disabled before the request so repeated taps cannot send duplicate
        // transfers; setTransferEnabled is the only place in this class that turns it back on.
        showLoading(true);
        mTransferAccountOut.setEnabled(false);
        GuosenSessionManager.getInstance().bankTransfer(getContext(),String.valueOf(hashCode()),App.getInstance().getClientInfo(),selectedBank,bankPwd,fundPwd,amount,this);
    }

    /**
     * 显示密码输入对话框
     *
     * @param dialogType 0：银行密码 1：资金密码
     */
    private void showPwdDialog(final int dialogType, CharSequence title) {
        // The dialog type goes with the fragment into TransferAccountOutPasswordListener, which
        // decides what to call once a password is entered.
        new PwdDialog(host)
                .setPwdTitle(title)
                .setOnPasswordListener(new TransferAccountOutPasswordListener(this, dialogType))
                .show();
    }

    @Override
    public void setTransferEnabled(boolean enabled) {
        // Skips the update once unbind has nulled the field, e.g. when a transfer completes after
        // the view is gone.
        if(mTransferAccountOut != null){
            mTransferAccountOut.setEnabled(enabled);
        }

    }

}
