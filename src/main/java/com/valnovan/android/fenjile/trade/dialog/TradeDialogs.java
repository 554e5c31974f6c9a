/*
 * Static helpers that build the trade confirmation dialogs and turn integer action-menu types into
 * icons, an enabled flag and screen launches. Four confirmation methods share one sequence: return
 * early on a missing or finishing activity or a null asset, inflate a layout, fill the asset name
 * and code prefix plus caller-formatted text, then create the dialog. Integer menu types tie the
 * menu helpers together, so isMenuEnabled, getMenuIcon and performMenuAction must agree on each
 * code. The transfer menu uses codes 120 to 122, which TransferAccountListener turns into transfer
 * screen launches.
 */
package com.valnovan.android.fenjile.trade.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.common.dialog.BottomGridOptionDialog;
import com.valnovan.android.fenjile.common.dialog.DialogBuilder;
import com.valnovan.android.fenjile.common.model.BaseAsset;
import com.valnovan.android.fenjile.common.util.AssetUtils;
import com.valnovan.android.fenjile.common.util.DialogHelper;
import com.valnovan.android.fenjile.trade.activity.DiscountArbitrageEntryActivity;
import com.valnovan.android.fenjile.trade.activity.PremiumArbitrageEntryActivity;
import com.valnovan.android.fenjile.trade.activity.PurchaseRedemptionActivity;
import com.valnovan.android.fenjile.trade.activity.SplitCombineActivity;
import com.valnovan.android.fenjile.trade.activity.TradeActivity;
import com.valnovan.android.fenjile.trade.model.ActionMenu;
import com.valnovan.android.fenjile.weapon.activity.WeaponDetailActivity;

public class TradeDialogs {

    /**
     * Price and quantity are shown exactly as passed in, so the caller formats them; isBuy only
     * picks the trade_buy or trade_sell title string given to createViewDialog along with the
     * click listener.
     */
    public static void showBuySellDialog(Activity activity, boolean isBuy, BaseAsset baseAsset, String price, String quantity, DialogInterface.OnClickListener listener, DialogInterface.OnDismissListener dismissListener) {
        // With a null or finishing activity, or a null asset, no dialog is built and neither
        // listener is ever called, so callers must not wait on a callback in those cases.
        if (activity == null || activity.isFinishing() || baseAsset == null) {
            return;
        }

        // Inflating with a null parent drops the layout params of the layout's root, so the
        // dialog's container decides the size.
        View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_content_trade, null);
        TextView nameView = (TextView) contentView.findViewById(R.id.dialog_trade_name);
        TextView codeView = (TextView) contentView.findViewById(R.id.dialog_trade_code);
        TextView priceView = (TextView) contentView.findViewById(R.id.dialog_trade_price);
        TextView quantityView = (TextView) contentView.findViewById(R.id.dialog_trade_quantity);

        nameView.setText(baseAsset.name);
        codeView.setText(AssetUtils.getCodePrefix(baseAsset.assetId));
        priceView.setText(price);
        quantityView.setText(quantity);

        int buttonTitleResId = isBuy ? R.string.trade_buy : R.string.trade_sell;
        Dialog dialog = DialogHelper.createViewDialog(activity,  activity.getString(buttonTitleResId), contentView, listener);

        // The dismiss listener can only be set after creation, so if createViewDialog returns null
        // the dismiss listener is silently never attached.
        if (dialog != null && dismissListener != null) {
            dialog.setOnDismissListener(dismissListener);
        }
    }

    /**
     * Shows two content-and-description rows under a caller-built title; only the OK button gets
     * the listener, Cancel gets none, and unlike its sibling methods there is no dismiss listener
     * parameter.
     */
    public static void showWithdrawDialog(Activity activity, BaseAsset baseAsset, CharSequence titleHeader,
                            String row1Content, String row1Desc,
                            String row2Content, String row2Desc, DialogInterface.OnClickListener listener) {
        if (activity == null || activity.isFinishing() || baseAsset == null) {
            return;
        }

        View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_content_withdraw, null);
        TextView nameView = (TextView) contentView.findViewById(R.id.dialog_withdraw_name);
        TextView codeView = (TextView) contentView.findViewById(R.id.dialog_withdraw_code);
        TextView row1ContentView = (TextView) contentView.findViewById(R.id.dialog_withdraw_first_content);
        TextView row1DescView = (TextView) contentView.findViewById(R.id.dialog_withdraw_first_desc);
        TextView row2ContentView = (TextView) contentView.findViewById(R.id.dialog_withdraw_second_content);
        TextView row2DescView = (TextView) contentView.findViewById(R.id.dialog_withdraw_second_desc);


        nameView.setText(baseAsset.name);
        codeView.setText(AssetUtils.getCodePrefix(baseAsset.assetId));

        row1ContentView.setText(row1Content);
        row1DescView.setText(row1Desc);
        row2ContentView.setText(row2Content);
        row2DescView.setText(row2Desc);

        DialogBuilder builder = new DialogBuilder(activity);
        builder.setTitle(titleHeader)
                .setView(contentView)
                .setNegativeButton(R.string.btn_cancel, null)
                .setPositiveButton(R.string.btn_ok, listener)
                .show();
    }

    /**
     * Same layout flow as the buy/sell dialog, but the caption under the content depends on the
     * mode: isPurchase true labels it with the amount string, false with the order-number string.
     */
    public static void showPurchaseRedemptionDialog(Activity activity, BaseAsset baseAsset, boolean isPurchase,
                                                    String content, DialogInterface.OnClickListener listener, DialogInterface.OnDismissListener dismissListener) {
        if (activity == null || activity.isFinishing() || baseAsset == null) {
            return;
        }

        View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_content_puchase_redemption, null);
        TextView nameView = (TextView) contentView.findViewById(R.id.dialog_purchase_redemption_name);
        TextView codeView = (TextView) contentView.findViewById(R.id.dialog_purchase_redemption_code);
        TextView contentView1 = (TextView) contentView.findViewById(R.id.dialog_purchase_redemption_content);
        TextView descView = (TextView) contentView.findViewById(R.id.dialog_purchase_redemption_desc);

        nameView.setText(baseAsset.name);
        codeView.setText(AssetUtils.getCodePrefix(baseAsset.assetId));

        String title;
        // Both branches set the same content text; only the title and the caption differ.
        if (isPurchase) {
            title = activity.getString(R.string.purchase);
            contentView1.setText(content);
            descView.setText(activity.getString(R.string.amount));
        }  else {
            title = activity.getString(R.string.redemption);
            contentView1.setText(content);
            descView.setText(activity.getString(R.string.order_num));
        }

        Dialog dialog = DialogHelper.createViewDialog(activity, title, contentView, listener);
        if (dialog != null && dismissListener != null) {
            dialog.setOnDismissListener(dismissListener);
        }

    }

    /**
     * Unlike the purchase dialog, the caption is the order-number string for both split and
     * combine, so isSplit only changes the title.
     */
    public static void showSplitCombineDialog(Activity activity, BaseAsset baseAsset, boolean isSplit,
                                              String content, DialogInterface.OnClickListener listener, DialogInterface.OnDismissListener dismissListener) {
        if (activity == null || activity.isFinishing() || baseAsset == null) {
            return;
        }

        View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_content_split_combine, null);
        TextView nameView = (TextView) contentView.findViewById(R.id.dialog_split_combine_name);
        TextView codeView = (TextView) contentView.findViewById(R.id.dialog_split_combine_code);
        TextView contentView1 = (TextView) contentView.findViewById(R.id.dialog_split_combine_content);
        TextView descView = (TextView) contentView.findViewById(R.id.dialog_split_combine_desc);

        nameView.setText(baseAsset.name);
        codeView.setText(AssetUtils.getCodePrefix(baseAsset.assetId));

        String title;
        if (isSplit) {
            title = activity.getString(R.string.split);
            contentView1.setText(content);
        }  else {
            title = activity.getString(R.string.combine);
            contentView1.setText(content);
        }
        descView.setText(activity.getString(R.string.order_num));

        Dialog dialog = DialogHelper.createViewDialog(activity, title, contentView, listener);
        if (dialog != null && dismissListener != null) {
            dialog.setOnDismissListener(dismissListener);
        }

    }

    /**
     * Icons come from getMenuIcon with the same codes 120, 121 and 122 that
     * TransferAccountListener switches on, so a new entry needs a matching case in both places;
     * the asset type parameter is present but no asset is attached to the items.
     */
    public static void showTransferAccountMenu(Activity activity) {
        TransferAccountListener listener = new TransferAccountListener(activity);
        // 120: transfer in, 121: transfer out, 122: transfer history
        new BottomGridOptionDialog.Builder<BaseAsset>(activity)
                .setCancelable(true)
                .addItem(120, getMenuIcon(120), R.string.transfer_account_btn_in)
                .addItem(121, getMenuIcon(121), R.string.transfer_account_btn_out)
                .addItem(122, getMenuIcon(122), R.string.transfer_account_check_record)
                .setListener(listener)
                .show();
    }

    /**
     * Only the listed types are disabled; every other value, including unknown codes and the
     * transfer codes 120 to 122, counts as enabled, e.g. 15 gives false while 14 gives true.
     */
    public static boolean isMenuEnabled(int type) {
        // disabled and locked menu types
        switch (type) {
            case -1:
            case 12:
            case 13:
            case 15:
            case 17:
            case 19:
            case 21:
            case 23:
            case 25:
                return false;
            default:
                return true;
        }
    }

    /**
     * Several codes share a drawable, e.g. 8 and 14 both give the discount arbitrage icon, and 22
     * and 24 both give the arbitrage calculator icon; an unmapped code returns 0, which is never a
     * valid resource id, so callers get no icon rather than an error.
     */
    public static int getMenuIcon(int type) {
        switch (type) {
            case 0:
                return R.drawable.ic_action_menu_quotation;
            case 1:
                return R.drawable.ic_action_menu_buy;
            case 2:
                return R.drawable.ic_action_menu_sell;
            case 3:
                return R.drawable.ic_action_menu_purchase;
            case 4:
                return R.drawable.ic_action_menu_redeem;
            case 5:
                return R.drawable.ic_action_menu_merge;
            case 6:
                return R.drawable.ic_action_menu_split;
            case 7:
                return R.drawable.ic_action_menu_withdraw;
            case 8:
            case 14:
                return R.drawable.ic_action_menu_discount_arbitrage;
            case 9:
            case 15:
                return R.drawable.ic_action_menu_discount_arbitrage_locked;
            case 10:
            case 16:
                return R.drawable.ic_action_menu_premium_arbitrage;
            case 11:
            case 17:
                return R.drawable.ic_action_menu_premium_arbitrage_locked;
            case 18:
                return R.drawable.ic_action_menu_calc_blind_split;
            case 19:
                return R.drawable.ic_action_menu_calc_blind_split_locked;
            case 20:
                return R.drawable.ic_action_menu_down_convert;
            case 21:
                return R.drawable.ic_action_menu_down_convert_locked;
            case 12:
                return R.drawable.ic_action_menu_quotation_disable;
            case 13:
                return R.drawable.ic_action_menu_withdraw_disable;

            case 120:
                return R.drawable.ic_action_menu_in;
            case 121:
                return R.drawable.ic_action_menu_out;
            case 122:
                return R.drawable.ic_action_menu_check;

            case 22:
                return R.drawable.ic_action_menu_calc_arbitrage;
            case 23:
                return R.drawable.ic_action_menu_calc_arbitrage_locked;

            case 24:
                return R.drawable.ic_action_menu_calc_arbitrage;
            case 25:
                return R.drawable.ic_action_menu_calc_arbitrage_locked;
            default:
                return 0;
        }

    }

    /**
     * Returns true when the type was consumed here, even if nothing was launched, and false for
     * any type without a case (such as 7, 14, 16, 18 to 24), leaving the caller to act; menu must
     * not be null because its type is read at once.
     */
    public static boolean performMenuAction(Context context, ActionMenu menu, BaseAsset asset, int requestCode) {
        boolean handled = true;

        switch (menu.type) {
            case 0:
                AssetUtils.openAssetDetail(context, asset);
                break;
            // Types 1 and 2 open the same trade screen, and the boolean chooses the buy side
            // (true) or the sell side (false).
            case 1:
                TradeActivity.launchForAsset(context, asset, true);
                break;
            case 2:
                TradeActivity.launchForAsset(context, asset, false);
                break;
            case 3:
                PurchaseRedemptionActivity.start(context, true, asset);
                break;
            case 4:
                PurchaseRedemptionActivity.start(context, false, asset);
                break;
            // Watch the flag order: type 5 passes false and type 6 passes true, matching
            // getMenuIcon where 5 is the merge icon and 6 is the split icon.
            case 5:
                SplitCombineActivity.startWithAsset(context, false, asset);
                break;
            case 6:
                SplitCombineActivity.startWithAsset(context, true, asset);
                break;
            case 8:
                DiscountArbitrageEntryActivity.start(context, asset, -1);
                break;
            case 10:
                PremiumArbitrageEntryActivity.launchWithAsset(context, asset);
                break;
            // These types go to the weapon detail page, which opens only if the menu's ext data
            // meets the checks in openWeaponDetail; other types drawn with a locked icon (15, 17,
            // 19, 21, 23) fall to the default case and return false.
            case 9:
            case 11:
            case 25:
                openWeaponDetail(context, menu, requestCode);
                break;
            // Types 12 and 13 are reported as handled with no navigation, so a tap on them is
            // consumed and nothing happens.
            case 12:
            case 13:
                break;
            default:
                handled = false;
                break;
        }

        return handled;
    }

    /**
     * Nothing is launched unless ext is present, its goPageType equals "D" and toolCode is zero or
     * more, e.g. toolCode 0 opens the page while -1 returns silently; requestCode is passed
     * through so the caller can match the result.
     */
    public static void openWeaponDetail(Context context, ActionMenu menu, int requestCode) {
        if (menu == null || menu.ext == null || !"D".equals(menu.ext.goPageType)) {
            return;
        }
        if (menu.ext.toolCode >= 0) {
            WeaponDetailActivity.start(context,null, menu.ext.toolCode, requestCode);
        }
    }
}
