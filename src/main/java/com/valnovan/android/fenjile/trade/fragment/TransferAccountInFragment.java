/*
 * Drives the bank-to-securities transfer-in screen: it keeps only the banks whose busType is
 * "BTS", shows the selected one, lets the user query that bank's balance or submit a typed amount
 * through GuosenSessionManager, and receives results through the AmountView and MessageView
 * callbacks. Control runs from initLayout to onClick, then optionally through a password dialog
 * whose listener calls back into the static helpers, and finally to a submit method. selectedBank
 * is shared state set by showBank and read by every later request, so showBank must have run
 * before any click that submits; initLayout does this when the list is non-empty.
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
import com.valnovan.android.fenjile.application.error.ErrorProcessor;
import com.valnovan.android.fenjile.common.dialog.DialogBuilder;
import com.valnovan.android.fenjile.guosen.order.GuosenSessionManager;
import com.valnovan.android.fenjile.guosen.view.AmountView;
import com.valnovan.android.fenjile.guosen.view.MessageView;
import com.valnovan.android.fenjile.trade.adapter.BankSpinnerAdapter;
import com.valnovan.android.fenjile.trade.model.BankInfo;
import com.valnovan.android.fenjile.trade.widget.PwdDialog;
import com.valnovan.android.fenjile.utils.AppUtils;
import com.valnovan.android.libui.state.StateProvider;
import com.valnovan.android.utils.CollectionUtils;
import com.valnovan.android.utils.DeviceUtils;
import com.valnovan.android.fenjile.common.util.NumberUtils;
import com.valnovan.android.utils.ResourceUtils;
import com.valnovan.android.utils.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TransferAccountInFragment extends TransferAccountBaseFragment implements AmountView, MessageView {

    @Bind(R.id.bank_info)
    TextView mBankInfo;
    @Bind(R.id.transfer_account_input)
    EditText mTransferAccountInput;
    @Bind(R.id.transfer_account_in)
    Button mTransferAccountIn;
    @Bind(R.id.bank_balance)
    TextView mBankBalance;
    @Bind(R.id.bank_arrow_down)
    TextView mArrowDown;
    @Bind(R.id.bank_logo)
    ImageView mBankLogo;
    @Bind(R.id.time_tips)
    TextView mTimeDesc;

    /**
     * Filtered bank list: only "BTS" entries from the arguments are added, in argument order, and
     * index 0 becomes the initial selection.
     */
    private List<BankInfo> bankList = new ArrayList<>();
    private Map<String, BankInfo> bankMap = new HashMap<>();
    /**
     * Null until showBank runs; onClick dereferences it in the balance and transfer cases, so
     * those clicks rely on bankList being non-empty.
     */
    private BankInfo selectedBank;

    // 供外部监听器调用
    static void selectBank(TransferAccountInFragment fragment, BankInfo bankInfo) {
        fragment.showBank(bankInfo);
    }

    static void queryBalance(TransferAccountInFragment fragment, String bankPwd, String fundPwd) {
        fragment.submitTransferIn(bankPwd, fundPwd);
    }

    static void transferIn(TransferAccountInFragment fragment, String bankPwd, String fundPwd) {
        fragment.submitTransferInAmount(bankPwd, fundPwd);
    }

    @Override
    public boolean isTransferIn() {
        return true;
    }

    /**
     * Packs the unfiltered list under "bank_info_list"; the cast to Serializable needs a
     * serializable List implementation such as ArrayList, or it throws ClassCastException.
     */
    public static TransferAccountInFragment newInstance(List<BankInfo> bankList) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("bank_info_list", (Serializable) bankList);

        TransferAccountInFragment fragment = new TransferAccountInFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_transfer_account_in;
    }

    @Override
    public void initLayout(View parentView) {
        ButterKnife.bind(this, parentView);
        setLoadState(StateProvider.ViewStatus.SUCCESS);

        // 银行列表
        if (getArguments() != null) {
            // DeviceUtils.cast yields the stored list, and the loop keeps only entries with
            // busType "BTS", so for example [BTS, STB, BTS] leaves two banks.
            List<BankInfo> bankInfoList = (List<BankInfo>)DeviceUtils.cast(getArguments().getSerializable("bank_info_list"));
            for(BankInfo bankInfo : bankInfoList){
                if(TextUtils.equals(bankInfo.busType,"BTS")){
                    bankList.add(bankInfo);
                }
            }
        }
        // With no usable bank the page cannot go on, so a non-cancelable dialog is shown whose OK
        // button goes to TransferAccountInFinishListener; the input watcher is then never
        // attached.
        if (CollectionUtils.isEmpty(bankList)) {
            new android.support.v7.app.AlertDialog.Builder(host)
                    .setMessage(R.string.transfer_account_bank_info_error)
                    .setCancelable(false)
                    .setPositiveButton(R.string.btn_ok, new TransferAccountInFinishListener(this))
                    .show();
        } else {
            // The arrow appears only when there is a choice to make: two or more banks show it and
            // one bank hides it, matching the size check in onClick.
            if (bankList.size() > 1) {
                mArrowDown.setVisibility(View.VISIBLE);
            } else{
                mArrowDown.setVisibility(View.GONE);
            }

            showBank(bankList.get(0));
            mTransferAccountInput.addTextChangedListener(new TransferAccountInTextWatcher(this));
        }
    }

    /**
     * 展示银行
     *
     * @param bankInfo 银行信息
     */
    private void showBank(BankInfo bankInfo) {
        selectedBank = bankInfo;

        // The logo is loaded from bankIcon through ImageLoader, while the name and business hours
        // are set as plain text straight from the BankInfo.
        ImageLoader.getInstance().displayImage(selectedBank.bankIcon, mBankLogo);
        mBankInfo.setText(selectedBank.bankName);
        mTimeDesc.setText(bankInfo.bizHour);
    }

    @OnClick({R.id.bank_logo, R.id.bank_info, R.id.bank_arrow_down, R.id.transfer_account_in, R.id.bank_balance})
    public void onClick(View view) {
        // All three bank views open the same chooser, and only when more than one bank exists;
        // with a single bank the click does nothing.
        switch (view.getId()) {
            case R.id.bank_info:
            case R.id.bank_logo:
            case R.id.bank_arrow_down:
                if (CollectionUtils.size(bankList) > 1) {
                    BankSpinnerAdapter adapter = new BankSpinnerAdapter(getContext(), bankList);
                    new DialogBuilder(getContext())
                            .setAdapter(adapter, new TransferAccountInItemListener(this, adapter))
                            .show();
                }
                break;

            case R.id.bank_balance:
                // The bank password takes priority, so when both needBankPwd and needFundPwd are
                // "Y" only the bank password dialog (type 0) appears; types 0 and 1 mean balance
                // query, while 2 and 3 mean transfer.
                if (TextUtils.equals(selectedBank.needBankPwd, "Y")) {
                    showPwdDialog(0, AppUtils.toHtmlText(ResourceUtils.getString(R.string.transfer_account_bank_pwd_title)));
                } else if (TextUtils.equals(selectedBank.needFundPwd, "Y")) {
                    showPwdDialog(1, AppUtils.toHtmlText(ResourceUtils.getString(R.string.transfer_account_fund_pwd_title)));
                } else {
                    // 查询银行余额
                    submitTransferIn(null, null);
                }
                break;

            // Same password choice as the balance case but with types 2 and 3, so the listener can
            // tell a transfer from a query; when no password is needed the amount is submitted
            // directly with null passwords.
            case R.id.transfer_account_in:
                // 转入验证
                if (TextUtils.equals(selectedBank.needBankPwd, "Y")) {
                    showPwdDialog(2, AppUtils.toHtmlText(ResourceUtils.getString(R.string.transfer_account_bank_pwd_title)));
                } else if (TextUtils.equals(selectedBank.needFundPwd, "Y")) {
                    showPwdDialog(3, AppUtils.toHtmlText(ResourceUtils.getString(R.string.transfer_account_fund_pwd_title)));
                } else {
                    // 银行转入
                    submitTransferInAmount(null, null);
                }
                break;
        }
    }

    /**
     * 查询银行余额
     *
     * @param bankPwd 银行密码
     * @param fundPwd 资金密码
     */
    private void submitTransferIn(String bankPwd, String fundPwd) {
        // The balance arrives later through showAmount because this fragment is passed as the
        // callback view; no loading indicator or button state changes here.
        GuosenSessionManager.getInstance().queryBankBalance(getContext(),String.valueOf(hashCode()),App.getInstance().getClientInfo(),selectedBank,bankPwd,fundPwd,this);
    }

    /**
     * 银行转入
     *
     * @param bankPwd 银行密码
     * @param fundPwd 资金密码
     */
    private void submitTransferInAmount(String bankPwd, String fundPwd){
        String amountStr = mTransferAccountInput.getText().toString();
        double amount = 0.0;
        // An empty or whitespace-only field stops here with a toast, e.g. "   " trims to an empty
        // string.
        if (TextUtils.isEmpty(amountStr) || TextUtils.isEmpty(amountStr.trim())) {
            ToastUtils.show(getContext(), R.string.transfer_account_amount_empty);
            return;
        }
        try {
            // Parsing uses the trimmed text, so " 100.5 " becomes 100.5; text like "abc" throws
            // NumberFormatException, which is caught below with an error toast and no request.
            amount = Double.valueOf(amountStr.trim());
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(getContext(), R.string.transfer_account_amount_error);
            return;
        }
        // Loading is shown and the button disabled before the request so a second tap cannot send
        // a duplicate transfer; nothing in this class turns the button back on except
        // setTransferEnabled.
        showLoading(true);
        mTransferAccountIn.setEnabled(false);
        GuosenSessionManager.getInstance().bankTransfer(getContext(),String.valueOf(hashCode()),App.getInstance().getClientInfo(),selectedBank,bankPwd,fundPwd,amount,this);

    }

    /**
     * 显示密码输入对话框
     *
     * @param dialogType 0、1：银行查询（银行密码、资金密码） 2、3：银行转入（银行密码、资金密码）
     */
    private void showPwdDialog(final int dialogType, CharSequence title) {
        // The dialog type travels with the fragment into TransferAccountInPasswordListener, which
        // decides which helper to call once a password is entered.
        new PwdDialog(host)
                .setPwdTitle(title)
                .setOnPasswordListener(new TransferAccountInPasswordListener(this, dialogType))
                .show();
    }

    @Override
    public void showAmount(String message, double availableAmount) {
        // Only availableAmount is shown, formatted by NumberUtils.formatAmount and placed into the
        // balance string resource; the message argument is ignored.
        mBankBalance.setText(ResourceUtils.getString(R.string.transfer_account_bank_balance, new Object[]{
                NumberUtils.formatAmount(availableAmount, false)
        }));
    }

    @Override
    public void showError2(int code, String msg, String details) {
        ErrorProcessor.showError(getContext(), code, msg, details);
    }

    @Override
    public void setTransferEnabled(boolean enabled) {
        // A call that comes after the view is destroyed, such as a request finishing late, finds
        // no button and changes nothing.
        if(mTransferAccountIn != null){
            mTransferAccountIn.setEnabled(enabled);
        }
    }
}
