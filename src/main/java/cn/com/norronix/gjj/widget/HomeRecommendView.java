/*
 * A list cell showing a Menu's title, subtitle and square icon in a RelativeLayout inflated from
 * merge_home_recommend. setValue binds the texts, keeps the Menu for getValue, and loads the
 * picture by one of two paths. An http URL goes straight to Glide; any other value is first passed
 * to ImageUtils.getDrawableResource.
 */
package cn.com.norronix.gjj.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.norronix.gjj.model.Menu;
import cn.com.norronix.gjj.tool.ValidateUtils;
import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.multitype.CommonViewProvider;
import cn.dalnedex.android.library.tool.ImageUtils;
import cn.dalnedex.android.library.tool.ScreenInfo;

import com.bumptech.glide.Glide;

public class HomeRecommendView extends RelativeLayout implements CommonViewProvider.RecyclerViewControl<Menu> {
    public ImageView iconIv;
    public TextView titleTv;
    public TextView descTv;

    public HomeRecommendView(Context context) {
        this(context, null);
    }

    public HomeRecommendView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.merge_home_recommend, this);
        iconIv = itemView.findViewById(R.id.iconIv);


        titleTv = itemView.findViewById(R.id.titleTv);
        descTv = itemView.findViewById(R.id.descTv);


        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundResource(R.drawable.select_white_click);

        int bothSideSpacing = getResources().getDimensionPixelOffset(R.dimen.bothSideSpacing);
        // Vertical padding only; this call also sets any horizontal padding from XML to zero.
        setPadding(0, bothSideSpacing, 0, bothSideSpacing);

        // The icon side comes from ScreenInfo.getPercentWidthSize(90), a larger argument than the
        // menu cell's 70.
        int iconSize = ScreenInfo.getPercentWidthSize(90);
        iconIv.getLayoutParams().height = iconSize;
        iconIv.getLayoutParams().width = iconSize;
    }

    /**
     * Null until setValue runs; returned by getValue.
     */
    Menu mMenu;

    @Override
    public void setValue(int position, Menu menu) {
        this.mMenu = menu;
        titleTv.setText(menu.title);
        descTv.setText(menu.subTitle);

        // A value that ValidateUtils.isHttpUrl rejects is handed to ImageUtils.getDrawableResource
        // with default_pic as its second argument, and Glide loads that result. Both branches show
        // default_pic on error.
        if (!ValidateUtils.isHttpUrl(menu.picture)) {
            Glide.with(getContext())
                    .load(ImageUtils.getDrawableResource(menu.picture, R.drawable.default_pic))
                    .error(R.drawable.default_pic).dontAnimate().centerCrop()
                    .into(iconIv);
        } else {
            Glide.with(getContext())
                    .load(menu.picture)
                    .error(R.drawable.default_pic).dontAnimate().centerCrop()
                    .into(iconIv);
        }

    }

    @Override
    public Menu getValue() {
        return mMenu;
    }
}
