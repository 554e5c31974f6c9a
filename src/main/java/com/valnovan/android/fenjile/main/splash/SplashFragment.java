/*
 * Shows the splash logo and, when one is available, a cached ad image, and reports timing and
 * visibility to a StateListener set by its host. On view creation it builds a SplashPresenter,
 * which calls back into setCountdown and then setFullScreen, setShowSkip or showSplashAd. Ad
 * images go through loadImage. ImageLoader then answers through AdImageListener, which sets
 * adLoaded and attaches AdClickListener. If the listener is set after onViewCreated, the first
 * timing report is lost.
 */
package com.valnovan.android.fenjile.main.splash;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.main.ads.SplashAdHelper;
import com.valnovan.android.fenjile.main.callback.SplashAdListener;
import com.valnovan.android.fenjile.main.callback.StateListener;
import com.valnovan.android.fenjile.main.model.SplashAd;
import com.valnovan.android.fenjile.main.presenter.SplashPresenter;
import com.valnovan.android.utils.ResourceUtils;

public class SplashFragment extends Fragment implements SplashAdListener {
    
    /**
     * The flag is kept across recreation by the arguments bundle and is read back in
     * onViewCreated.
     */
    public static SplashFragment newInstance(boolean isStartedFromBackground) {
        SplashFragment fragment = new SplashFragment();
        Bundle args = new Bundle();
        args.putBoolean("is_started_from_bg", isStartedFromBackground);
        fragment.setArguments(args);
        return fragment;
    }
    
    private static final String TAG = SplashFragment.class.getSimpleName();
    private ImageView logoImage;
    ImageView adImage;
    
    private SplashPresenter presenter;
    
    /**
     * Set by AdImageListener and not reset here, so isAdShown stays true for the life of this
     * instance once an image has displayed.
     */
    boolean adLoaded = false;
    private boolean startedFromBackground = false;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // LayoutInflater.from is static, so this uses an inflater for the fragment's context
        // rather than the one passed in.
        LayoutInflater cloneInflater = inflater.from(getContext());
        View root = cloneInflater.inflate(R.layout.fragment_splash, container, false);
        logoImage = (ImageView) root.findViewById(R.id.splash_logo);
        adImage = (ImageView) root.findViewById(R.id.splash_ad_img);
        return root;
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments the flag keeps its default of false.
        if (getArguments() != null) {
            startedFromBackground = getArguments().getBoolean("is_started_from_bg", false);
        }
        // The presenter must exist before loadAd runs, because showSplashAd, setShowSkip and
        // setFullScreen call presenter.getDuration.
        presenter = new SplashPresenter();
        presenter.setView(this);
        presenter.showLogo();
        // false marks a normal first display: timing is reported, and the ad waits for the logo
        // unless the app was started from the background.
        presenter.loadAd(getContext(), false);
    }
    
    StateListener listener;
    
    public void setListener(StateListener listener) {
        this.listener = listener;
    }
    
    @Override
    public void setCountdown(int resId) {
        logoImage.setImageResource(resId);
    }
    
    @Override
    public void showSplashAd(final SplashAd ad, boolean doImmediately) {
        // reloadAd passes true through loadAd, so the ad displays at once with no timing report.
        if (doImmediately) {
            //闪屏页中直接显示，无需延迟
            loadImage(ad, true);
        } else {
            //非后台启动时，logo显示结束后再加载广告；后台启动则立即加载
            final long logoDuration = presenter.getDuration();
            // A zero or negative ad duration counts as 0.
            final long adDuration = ad.duration > 0 ? ad.duration : 0;
            // For example, a normal launch on a promotion channel with an ad duration of 3000
            // reports 3000 + 2000 = 5000 ms; started from the background, it reports 3000 and
            // posts with no delay.
            long computeDuration = adDuration + (startedFromBackground ? 0 : logoDuration);
            if (listener != null) {
                listener.onTimeChanged(computeDuration);
            }
            long delayTime = startedFromBackground ? 0 : logoDuration;
            // The task runs later, and loadImage checks isAdded then, since the fragment may have
            // been removed during the delay.
            ResourceUtils.postDelayed(new ShowAdTask(this, ad), delayTime);
        }
    }
    
    void loadImage(final SplashAd ad, final boolean doImmediately) {
        if (isAdded()) {
            // displayImage fills adImage asynchronously, and AdImageListener continues once the
            // image is shown.
            ImageLoader.getInstance().displayImage(ad.getImgUrl(), adImage, SplashAdHelper.displayOptions,
                    new AdImageListener(this, doImmediately, ad));
        }
    }
    
    @Override
    public void setShowSkip(boolean isFrontDisplay) {
        // Only the non-immediate path clears the click handler and reports the logo duration; an
        // immediate reload leaves the current image and its handler as they are.
        if (!isFrontDisplay) {
            adImage.setOnClickListener(null);
            if (listener != null) {
                listener.onTimeChanged(presenter.getDuration());
            }
        }
    }
    
    @Override
    public void setFullScreen(boolean isFrontDisplay) {
        // Reached on first run or without a session, and handled the same way as setShowSkip.
        if (!isFrontDisplay) {
            adImage.setOnClickListener(null);
            if (listener != null) {
                listener.onTimeChanged(presenter.getDuration());
            }
        }
    }
    
    public boolean isAdShown() {
        return adLoaded;
    }
    
    public void reloadAd() {
        // Reloads with isFrontDisplay true, so setFullScreen and setShowSkip change nothing and a
        // chosen ad displays at once. Skipped after detach, or before onViewCreated has created
        // the presenter.
        if (isAdded() && presenter != null) {
            presenter.loadAd(getContext(), true);
        }
    }
}
