/*
 * Custom FrameLayout for the top of the weapon list. It shows an icon, a name, an optional
 * description and a numeric score, and opens ScoreActivity when the score area is tapped. The
 * constructor inflates the layout and binds the child fields, so bindData works on any constructed
 * instance. The score click reaches onClick through the generated view binder.
 */
package com.valnovan.android.fenjile.weapon.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.user.activity.ScoreActivity;

public class WeaponListHeader extends FrameLayout {

    /**
     * Shared by every bindData call: icons are cached in memory and on disk, and mIcon is cleared
     * before each load so an older icon does not show while the new one loads.
     */
    private DisplayImageOptions imageOptions;
    @Bind(R.id.header_weapon_list_icon) ImageView mIcon;
    @Bind(R.id.header_weapon_list_name) TextView mName;
    @Bind(R.id.header_weapon_list_desc) TextView mDesc;
    @Bind(R.id.header_weapon_list_score_layout) View mScoreLayout;
    @Bind(R.id.header_weapon_list_score) TextView mScore;

    public WeaponListHeader(Context context) {
        this(context, null);
    }

    public WeaponListHeader(Context context, AttributeSet attrs) {
        super(context, attrs);

        imageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .resetViewBeforeLoading(true)
                .build();

        initView();
    }

    private void initView() {
        // Inflation must come first: ButterKnife.bind looks up required child views and fails when
        // they are absent.
        LayoutInflater.from(getContext()).inflate(R.layout.header_weapon_list, this);
        ButterKnife.bind(this);
    }

    public void bindData(long score, String name, String desc, String icon) {
        // The ImageLoader singleton must already be set up elsewhere, since getInstance() is used
        // directly here.
        ImageLoader.getInstance().displayImage(icon, mIcon, imageOptions);
        mName.setText(name);

        mDesc.setText(desc);
        // A null or empty desc hides the line with GONE, so it takes no space in the layout; any
        // other text shows it.
        mDesc.setVisibility(TextUtils.isEmpty(desc) ? GONE : VISIBLE);

        // The score is shown as its decimal string, e.g. 1200 becomes "1200".
        mScore.setText(String.valueOf(score));
    }

    @OnClick(R.id.header_weapon_list_score_layout)
    void onClick(View view) {
        ScoreActivity.launch(getContext());
    }

}
