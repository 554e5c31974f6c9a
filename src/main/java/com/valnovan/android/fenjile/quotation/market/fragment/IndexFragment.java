/*
 * Shows up to three index tiles and opens the detail page of the tile that is tapped. Each Index
 * is stored in the arguments under "one", "two" and "three". showIndexes copies each Index onto
 * its tile and into the tile's tag, and onClick reads the tag back to open the detail. New data
 * can arrive through onSetup after the layout is built.
 */
package com.valnovan.android.fenjile.quotation.market.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.base.BaseFragment;
import com.valnovan.android.fenjile.common.model.Index;
import com.valnovan.android.fenjile.common.util.AssetUtils;
import com.valnovan.android.fenjile.quotation.market.widget.IndexItem;
import com.valnovan.android.libui.state.StateProvider;
import com.valnovan.android.utils.DeviceUtils;

public class IndexFragment extends BaseFragment {

    @Bind(R.id.index_one) IndexItem mIndexOne;
    @Bind(R.id.index_two) IndexItem mIndexTwo;
    @Bind(R.id.index_three) IndexItem mIndexThree;

    public static IndexFragment newInstance(Index indexOne, Index indexTwo, Index indexThree) {

        IndexFragment fragment = new IndexFragment();
        fragment.setArguments(buildArguments(indexOne, indexTwo, indexThree));

        return fragment;
    }

    /**
     * Public so callers can build a bundle with the same keys for onSetup, not only for
     * newInstance. Null entries are stored and later skipped.
     */
    public static Bundle buildArguments(Index indexOne, Index indexTwo, Index indexThree) {
        Bundle args = new Bundle();

        args.putSerializable("one", indexOne);
        args.putSerializable("two", indexTwo);
        args.putSerializable("three", indexThree);

        return args;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_market_index;
    }

    /**
     * Views must be bound before showIndexes, which skips any tile that is still null.
     */
    @Override
    public void initLayout(View root) {
        ButterKnife.bind(this, root);
        showIndexes(getArguments());

        setLoadState(StateProvider.ViewStatus.SUCCESS);
    }

    /**
     * Applies newly supplied indexes to a fragment that already exists. If this runs before
     * binding, the tiles are null and the data is not shown until initLayout reads the arguments.
     */
    @Override
    public void onSetup(Bundle args) {
        super.onSetup(args);
        showIndexes(args);
    }

    /**
     * Each slot is handled on its own: a missing Index or an unbound tile leaves that tile
     * unchanged. Storing the Index in the tag is what lets onClick find it.
     */
    private void showIndexes(Bundle args) {
        if (args != null) {
            Index indexOne = DeviceUtils.<Index>cast(args.getSerializable("one"));
            Index indexTwo = DeviceUtils.cast(args.getSerializable("two"));
            Index indexThree = DeviceUtils.cast(args.getSerializable("three"));

            if (indexOne != null && mIndexOne != null) {
                mIndexOne.setIndex(indexOne);
                mIndexOne.setTag(indexOne);
            }
            if (indexTwo != null && mIndexTwo != null) {
                mIndexTwo.setIndex(indexTwo);
                mIndexTwo.setTag(indexTwo);
            }
            if (indexThree != null && mIndexThree != null) {
                mIndexThree.setIndex(indexThree);
                mIndexThree.setTag(indexThree);
            }
        }
    }

    @OnClick({ R.id.index_one, R.id.index_two, R.id.index_three })
    public void onClick(View v) {
        // A tile that never received an Index has no tag, so tapping it does nothing.
        if (v.getTag() != null) {
            Index index = DeviceUtils.cast(v.getTag());
            AssetUtils.openAssetDetail(getContext(), index);
        }
    }
}
