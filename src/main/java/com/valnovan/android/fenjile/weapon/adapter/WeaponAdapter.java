/*
 * Binds the rows of a weapon list. Each bind looks up the row's views, fills in name, author,
 * description and expiry date, then switches on the weapon's status to choose the icon, the action
 * switcher child, the price text and whether the expiry area shows. New RenewClickListener and
 * ActionClickListener objects capture the weapon for that bind and pass taps to the one
 * WeaponActionListener set through setListener.
 */
package com.valnovan.android.fenjile.weapon.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.weapon.model.WeaponList;
import com.valnovan.android.libui.ListAdapter;
import com.valnovan.android.utils.DateUtils;
import com.valnovan.android.utils.ResourceUtils;

import java.util.List;

public class WeaponAdapter extends ListAdapter<WeaponList.Weapon>{
    public WeaponAdapter(Context context, List<WeaponList.Weapon> list) {
        super(context, list);
    }

    /**
     * Receives row actions. onForward comes from the action button and onRenew from the renew
     * text, each with the weapon that row was bound to.
     */
    public interface WeaponActionListener{
        void onForward(WeaponList.Weapon weapon);
        void onRenew(WeaponList.Weapon weapon);
    }

    /**
     * May be null. Both click listener classes read it when a tap happens, not when the row is
     * bound.
     */
    WeaponActionListener listener;

    public void setListener(WeaponActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_weapon;
    }

    @Override
    public View getView(int position, View convertView, ListAdapter<WeaponList.Weapon>.ViewHolder vh) {
        ImageView iconView = (ImageView) vh.findView(R.id.item_weapon_icon);
        TextView nameText = (TextView) vh.findView(R.id.item_weapon_name);
        TextView authorText = (TextView) vh.findView(R.id.item_weapon_author);

        TextView descText = (TextView) vh.findView(R.id.item_weapon_desc);

        View expiresLayout = vh.findView(R.id.item_weapon_expire_layout);
        TextView expiresText = (TextView) vh.findView(R.id.item_weapon_expire);
        View renewText = vh.findView(R.id.item_weapon_renew);

        TextView pointText = (TextView) vh.findView(R.id.item_weapon_point);

        TextView forwardText = (TextView) vh.findView(R.id.item_weapon_forward);
        TextView finishedText = (TextView) vh.findView(R.id.item_weapon_finished);

        ViewSwitcher actionSwitcher = (ViewSwitcher) vh.findView(R.id.item_weapon_action_switcher);

        WeaponList.Weapon weapon = getItem(position);

        // For a null item no view is touched, so the row keeps whatever an earlier bind left on
        // it.
        if(weapon!=null){

            nameText.setText(weapon.name);
            authorText.setText(weapon.author);

            descText.setText(weapon.useDesc);
            // An empty or null description hides the description view entirely.
            descText.setVisibility(TextUtils.isEmpty(weapon.useDesc)?View.GONE:View.VISIBLE);

            // Both action texts get the status name, and the switcher decides which one is
            // visible.
            forwardText.setText(weapon.statusName);
            finishedText.setText(weapon.statusName);

            expiresText.setText(DateUtils.format(weapon.expiresTime,"yyyy-MM-dd"));

            // Only isHighlight equal to 1 turns the expiry date upRed. Every other value uses the
            // secondary text color.
            boolean warning = weapon.isHighlight==1;
            if(warning){
                expiresText.setTextColor(ResourceUtils.getColor(R.color.upRed));
            }else{
                expiresText.setTextColor(ResourceUtils.getColor(R.color.textColorSecondary));
            }

            // The renew handler is cleared on every bind because rows are reused. Only statuses 1
            // and 2 with a unit other than N set it again.
            renewText.setOnClickListener(null);

            RenewClickListener onRenewClickListener = new RenewClickListener(this,weapon);
            ActionClickListener onActionClickListener = new ActionClickListener(this,weapon);

            // Status 0 and status 1 show switcher child 0 with a clickable forward action, status
            // 2 shows child 1 with no forward handler, and any other status hides the switcher.
            switch (weapon.status){
                case 0:{
                    //locked
                    iconView.setImageResource(R.drawable.ic_weapon_locked);

                    actionSwitcher.setDisplayedChild(0);
                    actionSwitcher.setVisibility(View.VISIBLE);

                    forwardText.setBackgroundDrawable(ResourceUtils.getDrawable(R.drawable.bg_button_primary_selector));
                    forwardText.setOnClickListener(onActionClickListener);

                    expiresLayout.setVisibility(View.GONE);

                    String unit = weapon.unit;
                    // The price text depends on the unit. N formats only the point value with
                    // weapon_unit_never. D, W, M and Y format the point value with the day, week,
                    // month or year string; for example, point 30 with unit M gives
                    // weapon_unit(30, month). Any other unit leaves the text from an earlier bind.
                    if("N".equals(unit)){
                        pointText.setText(context.getResources().getString(R.string.weapon_unit_never,weapon.point));
                    }else if("D".equals(unit)){
                        pointText.setText(context.getResources().getString(R.string.weapon_unit,weapon.point,context.getString(R.string.day)));
                    }else if("W".equals(unit)){
                        pointText.setText(context.getResources().getString(R.string.weapon_unit,weapon.point,context.getString(R.string.week)));
                    }else if("M".equals(unit)){
                        pointText.setText(context.getResources().getString(R.string.weapon_unit,weapon.point,context.getString(R.string.month)));
                    }else if("Y".equals(unit)){
                        pointText.setText(context.getResources().getString(R.string.weapon_unit,weapon.point,context.getString(R.string.year)));
                    }
                    pointText.setVisibility(View.VISIBLE);
                    break;
                }

                case 1:{
                    //unlocked
                    iconView.setImageResource(R.drawable.ic_weapon_unlocked);

                    actionSwitcher.setDisplayedChild(0);
                    actionSwitcher.setVisibility(View.VISIBLE);

                    forwardText.setBackgroundDrawable(ResourceUtils.getDrawable(R.drawable.bg_button_secondary_selector));
                    forwardText.setOnClickListener(onActionClickListener);

                    // A unit of N hides the expiry area and leaves the renew text without a
                    // handler. Any other unit shows the date and wires renew.
                    if("N".equals(weapon.unit)){
                        expiresLayout.setVisibility(View.GONE);
                    }else{
                        expiresLayout.setVisibility(View.VISIBLE);
                        renewText.setOnClickListener(onRenewClickListener);
                    }

                    pointText.setText(null);
                    pointText.setVisibility(View.GONE);
                    break;
                }
                case 2:{
                    //unlocked and finished
                    iconView.setImageResource(R.drawable.ic_weapon_unlocked);

                    // Child 1 is shown and the forward text loses its handler, so a finished
                    // weapon offers no forward action. Renew still follows the same unit rule as
                    // status 1.
                    actionSwitcher.setDisplayedChild(1);
                    actionSwitcher.setVisibility(View.VISIBLE);

                    forwardText.setOnClickListener(null);

                    if("N".equals(weapon.unit)){
                        expiresLayout.setVisibility(View.GONE);
                    }else{
                        expiresLayout.setVisibility(View.VISIBLE);
                        renewText.setOnClickListener(onRenewClickListener);
                    }

                    pointText.setText(null);
                    pointText.setVisibility(View.GONE);
                    break;
                }
                default:{
                    iconView.setImageResource(R.drawable.ic_weapon_locked);

                    // INVISIBLE keeps the switcher's space in the row while hiding it. Every
                    // handler is removed for these statuses.
                    actionSwitcher.setVisibility(View.INVISIBLE);

                    forwardText.setOnClickListener(null);

                    expiresLayout.setVisibility(View.GONE);
                    renewText.setOnClickListener(null);

                    pointText.setText(null);
                    pointText.setVisibility(View.GONE);
                    break;
                }
            }
        }
        // Returns the convertView that was passed in, with its views filled through the holder.
        return convertView;
    }
}
