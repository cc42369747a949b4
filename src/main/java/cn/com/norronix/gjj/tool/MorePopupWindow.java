/*
 * Builds a popup that appears below an anchor view and lists MoreItem entries in a four-column
 * grid. Tapping any entry shares the file given to the Builder. The Builder collects the items and
 * the file, and build creates the window. Tapping the area around the grid, or outside the window,
 * dismisses it.
 */
package cn.com.norronix.gjj.tool;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import cn.com.norronix.gjj.multitype.model.MoreItem;
import cn.com.norronix.gjj.multitype.view.overt.MoreViewBinder;
import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.tool.ScreenInfo;
import cn.dalnedex.android.library.tool.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * “更多”弹层
 */
public class MorePopupWindow {
    MultiTypeAdapter adapter = new MultiTypeAdapter();
    long lastPopDismissTime;//最后一次点击消失时间
    PopupWindow mPopupWindow;

    /**
     * Private, so the window is only made through Builder.build, which hands over the item list
     * and the share file.
     */
    private MorePopupWindow(Activity activity, Builder builder) {
        //最大高度，从TitleBar下开始计算，减去TitleBar高度
        int themeHight;
        TypedArray themeTypedArray = activity.getTheme().obtainStyledAttributes(R.styleable.AppCompatTheme);
        // Uses the theme's action bar height, or 40dp when the theme does not define it, so the
        // popup fits the space below the title bar.
        themeHight = themeTypedArray.getDimensionPixelOffset(R.styleable.AppCompatTheme_actionBarSize, ScreenInfo.dip2px(40f));
        // The TypedArray must be recycled once its values are read.
        themeTypedArray.recycle();

        // Height is the screen height minus that bar height, e.g. 1920 - 112 = 1808 pixels.
        mPopupWindow = new PopupWindow(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenInfo.getInstance(activity).screenHeight - themeHight);
        mPopupWindow.setAnimationStyle(R.style.PopwindowAnimStyle);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        //注意要加上这句话才能点外面消失
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), (Bitmap) null));

        LinearLayout popupContentLayout = new LinearLayout(activity);
        popupContentLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        popupContentLayout.setBackgroundColor(Color.parseColor("#B3000000"));
        RecyclerView rvList = new RecyclerView(activity);
        rvList.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        rvList.setLayoutManager(new GridLayoutManager(activity, 4));
        rvList.setBackgroundColor(Color.WHITE);
        // Bottom gravity keeps the grid at the bottom of the full-height container.
        popupContentLayout.setGravity(Gravity.BOTTOM);

        //点击条目时分享文件：FileProvider 的 Uri 带读权限和文件类型，没有可接收的应用时提示
        adapter.register(MoreItem.class, new MoreViewBinder(item -> {
            Intent intent = new Intent(Intent.ACTION_SEND);
            // The share intent is limited to one fixed target package. If that package is missing,
            // startActivity throws ActivityNotFoundException and the toast is shown.
            intent.setPackage("com.tencent.mqq");
            // setShare must have been called before an item is tapped. The authority is the app
            // package name plus ".fileprovider", which has to match a provider declared for this
            // app.
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", builder.shareFile));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setType(GjjUtils.getMIMEType(builder.shareFile.getAbsolutePath()));
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                ToastUtils.showLong(R.string.prompt_fail_share_file);
            }
        }));

        adapter.setItems(builder.list);
        rvList.setAdapter(adapter);

        popupContentLayout.addView(rvList);
        mPopupWindow.setContentView(popupContentLayout);
        //点任意位置弹窗消失
        popupContentLayout.setOnClickListener((v) -> mPopupWindow.dismiss());
        mPopupWindow.setOnDismissListener(() -> lastPopDismissTime = System.currentTimeMillis());
    }

    public static class Builder {
        private List<MoreItem> list;
        private File shareFile;

        /**
         * Each call replaces the list with a fresh copy of the given items.
         */
        public Builder setDisplayList(MoreItem... items) {
            list = new ArrayList<>();
            for (MoreItem item : items) {
                list.add(item);
            }
            return this;
        }

        //文件用于分享
        public Builder setShare(File shareFile) {
            this.shareFile = shareFile;
            return this;
        }

        public MorePopupWindow build(Activity activity) {
            return new MorePopupWindow(activity, this);
        }

    }

    public void showAsDropDown(View anchor) {
        mPopupWindow.showAsDropDown(anchor);
    }
}
