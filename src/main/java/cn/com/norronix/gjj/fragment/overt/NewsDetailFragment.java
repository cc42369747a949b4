/*
 * Deprecated news detail screen. It inflates its layout and asks NewsDetailPresenter to load the
 * news item whose id comes from the "id" string argument. The result callback leaves the view as
 * it is.
 */
package cn.com.norronix.gjj.fragment.overt;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.norronix.gjj.model.News;
import cn.com.norronix.gjj.presenter.overt.NewsDetailPresenter;
import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.ToolbarFragment;

import com.alibaba.android.arouter.facade.annotation.Route;

@Deprecated
@Route(path = "/public/news/detail")
public class NewsDetailFragment extends ToolbarFragment implements NewsDetailPresenter.View {

    NewsDetailPresenter presenter = new NewsDetailPresenter(this);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View parent = inflater.inflate(R.layout.frag_news_detail, container, false);
        super.bindToolbarView(parent, R.string.label_news);
        // The id has to be in the arguments as a string under "id", and it is requested once per
        // created view.
        presenter.load(getArguments().getString("id"));
        return parent;
    }

    @Override
    public void onLoadResult(boolean success, String msg, News news) {
    }
}
