/*
 * Applies socket pushes to the OptionalAssetPresenter list. A packet passes when a view is
 * attached, its tag equals the presenter's hashCode string and its protocol code is 25. The parsed
 * OptionalAsset objects keep displayNo from matching current entries, are sorted by the
 * presenter's sort state, replace optionalAssets and are shown.
 */
package com.valnovan.android.fenjile.quotation.optional.portfolio;

import android.content.Context;
import android.text.TextUtils;

import com.valnovan.android.adf.socket.NoOpListener;
import com.valnovan.android.adf.socket.packet.Packet;
import com.valnovan.android.fenjile.quotation.optional.model.OptionalAsset;
import com.valnovan.android.fenjile.quotation.optional.sort.AssetComparator;
import com.valnovan.android.fenjile.utils.AppUtils;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.utils.CollectionUtils;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

class OptionalAssetPushListener extends NoOpListener {
    final OptionalAssetPresenter presenter;

    OptionalAssetPushListener(OptionalAssetPresenter optionalAssetPresenter) {
        presenter = optionalAssetPresenter;
    }

    @Override
    public void onSocketReadResponse(Context context, String str, Packet packet) {
        super.onSocketReadResponse(context, str, packet);
        if (presenter.view != null) {
            android.support.v4.util.Pair parseTagData = AppUtils.parseTagData(packet.getBody().toString());
            // The tag is fixed per presenter instance, so pushes from any subscription this
            // presenter made will pass.
            if (parseTagData != null && parseTagData.second != null && TextUtils.equals((CharSequence) parseTagData.first, String.valueOf(presenter.hashCode()))) {
                if (packet.getHeader().getProtocolCode() == 25) {
                    List<OptionalAsset> assetList = (List) JsonUtils.fromJson((String) parseTagData.second, new OptionalAssetPushTypeToken(this).getType());
                    // Pushes are dropped until the HTTP reply has filled optionalAssets, and also
                    // when the pushed list is empty.
                    if (!CollectionUtils.isEmpty(assetList) && !CollectionUtils.isEmpty(presenter.optionalAssets)) {
                        Iterator assetIterator = assetList.iterator();
                        while (assetIterator.hasNext()) {
                            OptionalAsset optionalAsset = (OptionalAsset) assetIterator.next();
                            // indexOf relies on OptionalAsset.equals to find the current copy,
                            // whose displayNo is then carried onto the pushed object.
                            int indexOf = presenter.optionalAssets.indexOf(optionalAsset);
                            if (indexOf >= 0) {
                                optionalAsset.displayNo = ((OptionalAsset) presenter.optionalAssets.get(indexOf)).displayNo;
                            }
                        }
                        Collections.sort(assetList, new AssetComparator(presenter.sortType, presenter.sortOrder));
                        // The push replaces the whole list, so an asset missing from it drops out
                        // of the view.
                        presenter.optionalAssets = assetList;
                        presenter.view.showData(assetList, presenter.sortType, presenter.sortOrder, false);
                    }
                }
            }
        }
    }
}
