/*
 * Lays out a header above a WebView that shows item.url with JavaScript and DOM storage enabled.
 * When item.layoutType matches a decoded value, the header grows and gains a cover area with a
 * progress bar and countdown text. A CountDownTimer then fills the bar and, when it finishes,
 * marks the reward ready and fires onReward. The close icon, the back key once the page has no
 * history, and cover clicks after the reward are all reported through H5Listener, which H5Manager
 * sets. resetState restarts the countdown from its full length.
 */
package h5;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import codec.StringCodec;

import com.android.game.R;

public class H5View extends LinearLayout {
    /**
     * Package-private so H5Manager can destroy it on recycle.
     */
    WebView        webView;
    private TextView       countText;
    private ProgressBar    progressBar;
    private CountDownTimer countDownTimer;
    /**
     * Package-private so H5Manager can clear it on recycle; while it is null every callback does
     * nothing.
     */
    H5Listener listener;
    /**
     * Set only by the timer's onFinish and cleared by resetState; it gates the cover click.
     */
    private boolean rewardReady = false;
    private H5Item item;

    /**
     * Builds no children and sets no item; only the two-argument constructor runs init.
     */
    public H5View(Context context) {
        super(context);
    }

    public H5View(Context context, H5Item item) {
        super(context);
        this.item = item;
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);

        // The header is added first so it sits above the WebView in the vertical order.
        buildHeader(context);

        // Fills the space left below the fixed-height header.
        LayoutParams contentParams = new LayoutParams(-1, -1);
        webView = new WebView(context);
        addView(webView, contentParams);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                try {
                    String url = request.getUrl().toString();
                    if (!TextUtils.isEmpty(url)) {
                        // Matching schemes are handed to an external app instead of the WebView
                        if (url.startsWith(StringCodec.decode(new byte[]{}, "")) || url.startsWith(StringCodec.decode(new byte[]{}, "")) || url.startsWith(StringCodec.decode(new byte[]{}, ""))) {
                            // The url becomes the intent data, and returning true tells the
                            // WebView not to load it itself.
                            Intent intent = new Intent(StringCodec.decode(new byte[]{}, ""));
                            intent.setData(Uri.parse(url));
                            context.startActivity(intent);
                            return true;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
        webView.setWebChromeClient(new WebChromeClient());

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);

        // Loaded once at construction; later shows reuse the page through reload.
        webView.loadUrl(item.url);


        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN is handled, so the back key acts once per press rather than on
                // both down and up.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Back first walks the page history; only when none is left does it close.
                    if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                        webView.goBack();
                        return true;
                    }
                    // Returns false even after closing, so the key event still propagates.
                    if (keyCode == KeyEvent.KEYCODE_BACK) onClose();
                }
                return false;
            }
        });
    }

    /**
     * Reloads the current page, which may differ from item.url after in-page navigation.
     */
    public void reload(){
        if(webView!=null){
            webView.reload();
        }
    }

    private void buildHeader(Context context) {
        // Worked: the cover layout gets a 50+40+25+38 = 153 dp header, otherwise 50+13 = 63 dp; at
        // density 2.0 these become 306 and 126 px.
        int headerHeight = TextUtils.equals(item.layoutType ,StringCodec.decode(new byte[]{}, "")) ? dp(context, 50 + 40 + 25 + 38) : dp(context, 50 + 13);
        LayoutParams headerParams = new LayoutParams(-1, headerHeight);
        RelativeLayout headerLayout = new RelativeLayout(context);
        String headerColor = StringCodec.decode(new byte[]{}, "");
        // The background is set only when the decoded color is non-empty.
        if (!TextUtils.isEmpty(headerColor)) headerLayout.setBackgroundColor(Color.parseColor(headerColor));
        addView(headerLayout, headerParams);

        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(-2, -2);
        // -1 is RelativeLayout.TRUE, anchoring the close icon to the top-left corner.
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
        closeParams.leftMargin = dp(context, 10);
        closeParams.topMargin = dp(context, 10);

        ImageView closeIcon = new ImageView(context);
        closeIcon.setImageResource(R.drawable.manngatop1);
        closeIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onClose();
            }
        });
        headerLayout.addView(closeIcon, closeParams);

        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(-2, -2);
        titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        titleParams.topMargin = dp(context, 15);
        TextView titleText = new TextView(context);
        titleText.setText(StringCodec.decode(new byte[]{}, ""));
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
        titleText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        titleText.setTextColor(Color.WHITE);
        titleText.setGravity(Gravity.CENTER);
        headerLayout.addView(titleText, titleParams);

        // Same test as the header height, so only the taller header holds the cover area.
        if (TextUtils.equals(item.layoutType , StringCodec.decode(new byte[]{}, ""))) {
            RelativeLayout.LayoutParams coverParams = new RelativeLayout.LayoutParams(-1, -2);
            // Offset 60 dp from the header top, below the title with its 15 dp margin.
            coverParams.topMargin = dp(context, 60);
            ConstraintLayout coverLayout = new ConstraintLayout(context);
            headerLayout.addView(coverLayout, coverParams);
            coverLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks before the countdown finishes are ignored.
                    if (rewardReady) {
                        onCoverClick();
                    }
                }
            });

            ConstraintLayout.LayoutParams closeCoverParams = new ConstraintLayout.LayoutParams(-2, -2);
            closeCoverParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            closeCoverParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
            closeCoverParams.rightMargin = dp(context, 10);

            ImageView closeCover = new ImageView(context);
            // Generated ids are needed because ConstraintLayout constraints refer to views by id.
            closeCover.setId(View.generateViewId());
            closeCover.setImageResource(R.drawable.manngatop3);
            coverLayout.addView(closeCover, closeCoverParams);

            // Width 0 means match constraints, so the bar stretches from the parent's left edge to
            // the close image and is centered vertically on it.
            ConstraintLayout.LayoutParams progressParams = new ConstraintLayout.LayoutParams(0, dp(context, 15));
            progressParams.leftMargin = dp(context, 40);
            progressParams.rightMargin = dp(context, 10);
            progressParams.topToTop = closeCover.getId();
            progressParams.bottomToBottom = closeCover.getId();
            progressParams.rightToLeft = closeCover.getId();
            progressParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;

            progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            progressBar.setId(View.generateViewId());
            // The max is in milliseconds to match the timer, so 15 s gives 15000; with zero or
            // less the bar keeps its default max and no timer is started.
            if(item.countdownSeconds>0){
                progressBar.setMax((int) (item.countdownSeconds * 1000L));
            }
            progressBar.setProgressDrawable(ResourcesCompat.getDrawable(this.getResources(), R.drawable.manngaprogress1, null));
            coverLayout.addView(progressBar, progressParams);

            ConstraintLayout.LayoutParams countTextParams = new ConstraintLayout.LayoutParams(-2, -2);
            countTextParams.leftToLeft = progressBar.getId();
            countTextParams.rightToRight = progressBar.getId();
            countTextParams.topToBottom = progressBar.getId();
            countTextParams.topMargin = dp(context, 10);

            countText = new TextView(context);
            countText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            countText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            countText.setTextColor(Color.WHITE);
            // The text is the decoded prefix, the seconds count and the decoded suffix; ticks do
            // not update it.
            countText.setText(StringCodec.decode(new byte[]{}, "")+item.countdownSeconds + StringCodec.decode(new byte[]{}, ""));
            coverLayout.addView(countText, countTextParams);
        }

    }

    private int dp(Context context, int dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating to round to the nearest pixel: 10 dp at density 2.625 gives
        // 26.25 + 0.5, which truncates to 26.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Cancels any running timer before starting a new one so two timers never drive the bar at
     * once; H5Manager.show calls this after reload.
     */
    public void resetState(){
        this.rewardReady = false;
        cancelCountdown();
        if(countText!=null){
            countText.setText(StringCodec.decode(new byte[]{}, "")+item.countdownSeconds+StringCodec.decode(new byte[]{}, ""));
        }
        startCountdown();
    }
    void startCountdown() {
        // Needs a positive length and the cover layout, the only case in which progressBar and
        // countText exist.
        if (item.countdownSeconds > 0 && TextUtils.equals(item.layoutType , StringCodec.decode(new byte[]{}, ""))) {
            // Ticks every 50 ms, and progress is the elapsed milliseconds: a 10 s timer with 7400
            // ms left shows 2600 of 10000.
            countDownTimer = new CountDownTimer((item.countdownSeconds * 1000L), 50) {
                @Override
                public void onTick(long millisUntilFinished) {
                    int progress = (int) ((item.countdownSeconds * 1000L) - millisUntilFinished);
                    if (progressBar != null) {
                        progressBar.setProgress(progress);
                    }
                }

                @Override
                public void onFinish() {
                    if (countText != null) {
                        countText.setText(StringCodec.decode(new byte[]{}, ""));
                    }
                    if (progressBar != null) {
                        // The last tick can stop short of the end, so the bar is filled
                        // explicitly.
                        progressBar.setProgress(progressBar.getMax());
                    }
                    // rewardReady is set before onReward, so a listener reacting to the reward
                    // already finds the cover clickable.
                    rewardReady = true;
                    onReward();
                }
            }.start();
        }
    }

    public void setH5Listener(H5Listener listener) {
        this.listener = listener;
    }

    private void onReward() {
        if (listener != null) {
            listener.onReward();
        }
    }

    private void onClose() {
        if (listener != null) {
            listener.onClose();
        }
    }
    private void onCoverClick() {
        if (listener != null) {
            listener.onCoverClick();
        }
    }

    public interface H5Listener {
        void onReward();
        void onCoverClick();
        void onClose();
    }

    public void cancelCountdown() {
        // Nulling the field makes repeated calls do nothing and lets resetState start a fresh
        // timer.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
