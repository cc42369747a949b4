/*
 * A vertical, centred list cell that shows a Menu's title and a square icon, inflating
 * merge_home_menu into itself. As a RecyclerViewControl it is filled through setValue, which keeps
 * the bound Menu for getValue and loads the picture with Glide.
 */
package cn.com.norronix.gjj.widget;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.norronix.gjj.model.Menu;
import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.multitype.CommonViewProvider;
import cn.dalnedex.android.library.tool.ScreenInfo;

import com.bumptech.glide.Glide;

/**
 * 查询 - 图标列表 - 菜单
 */
public class HomeMenuView extends LinearLayout implements CommonViewProvider.RecyclerViewControl<Menu> {

    ImageView iconIv;
    TextView titleTv;

    public HomeMenuView(Context context) {
        this(context, null);
    }

    public HomeMenuView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.merge_home_menu, this);
        iconIv = itemView.findViewById(R.id.iconIv);
        titleTv = itemView.findViewById(R.id.titleTv);

        setOrientation(VERTICAL);
        setBackgroundResource(R.drawable.select_white_click);
        setGravity(Gravity.CENTER);

        // The icon is square, with its side taken from ScreenInfo.getPercentWidthSize(70).
        int iconSize = ScreenInfo.getPercentWidthSize(70);
        iconIv.getLayoutParams().width = iconSize;
        iconIv.getLayoutParams().height = iconSize;

        // View.setElevation exists only from API 21, so older devices get no elevation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setElevation(getResources().getDimensionPixelSize(R.dimen.common_elevation));
        }
    }

    /**
     * Last bound item; null until setValue runs.
     */
    Menu mMenu;

    @Override
    public void setValue(int position, Menu menu) {
        this.mMenu = menu;
        titleTv.setText(menu.title);
        // menu.picture is loaded as given, centre-cropped into the icon with no animation, and
        // default_pic is shown if loading fails.
        Glide.with(getContext()).load(menu.picture)
                .error(R.drawable.default_pic)
                .dontAnimate().centerCrop().into(iconIv);
    }

    @Override
    public Menu getValue() {
        return mMenu;
    }
}
