/*
 * Builds the icon's content from the ad data: an image loaded with Glide that fills the view, plus
 * an optional single-line black title laid over the image's bottom edge. The requested width and
 * height only decide the centering rules and the title margin.
 */
package melleNix;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import codec.StringDecoder;
import com.appsflyer.glide.Glide;

/**
 * 展示图标
 */
public class IconAdView extends RelativeLayout {
    private AdData adData;
    private int width;
    private int height;

    /**
     * Builds no content; only the four-argument constructor fills the view.
     */
    public IconAdView(Context context) {
        super(context);
    }

    public IconAdView(Context context, AdData adData, int width, int height) {
        super(context);
        this.adData = adData;
        this.width = width; //设置的 图标宽度
        this.height = height; //设置的 图标高度
        buildContent(context);
    }

    /**
     * 创建内容
     */
    private void buildContent(Context context) {
        if (adData != null) {
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Width and height are only compared here; the caller applies the real size through
            // the layout params it passes when adding this view.
            if (width > height) { //宽度大，加 水平_Centre
                params.addRule(CENTER_HORIZONTAL);
            } else if (width < height) { //高度大，加-垂直
                params.addRule(CENTER_VERTICAL);
            } else { //一致
                params.addRule(CENTER_IN_PARENT);
            }
            ImageView imageView = new ImageView(context); //图片
            imageView.setId(View.generateViewId());
            // With an empty image URL the ImageView stays blank but is still added, so the title
            // can anchor to its id.
            if (!TextUtils.isEmpty(adData.imageUrl)) {
                Glide.with(context).load(adData.imageUrl).into(imageView);
            }
            addView(imageView, params);
            //设置文字
            if (!TextUtils.isEmpty(adData.title)) {
                LayoutParams titleParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                titleParams.addRule(ALIGN_BOTTOM, imageView.getId());
                titleParams.addRule(CENTER_HORIZONTAL);
                if (width < height) { //高度大
                    // In a tall box the title is lifted by half the extra height; for example,
                    // width 100 and height 160 give a 30 px bottom margin.
                    titleParams.bottomMargin = (height - width) / 2;
                }
                TextView textView = new TextView(context);
                textView.setSingleLine(true);
                String ellipsize = StringDecoder.decode(new byte[]{}, "");
                // Applied only when the decoded text is non-empty, and that text must name a
                // TruncateAt constant, otherwise valueOf throws.
                if (!TextUtils.isEmpty(ellipsize)) textView.setEllipsize(TextUtils.TruncateAt.valueOf(ellipsize));
                textView.setTextColor(0xff000000);
                textView.setText(adData.title);
                addView(textView, titleParams);
            }
        }
    }

}
