/*
 * Wraps the feedback endpoints. load lists the stored user's feedback by token, add submits new
 * feedback under the user's id, find fetches one item, findTypes builds the category tree, and
 * evaluate rates an item. The View is a plain IBaseView, so each method reports through its own
 * callback interface. Every method clears progress in doFinally, and all but load also turn it on
 * when they start. The user is read from the "user" store key only by load and add.
 */
package cn.com.norronix.gjj.presenter.overt;

import cn.com.norronix.gjj.App;
import cn.com.norronix.gjj.api.Gjj;
import cn.com.norronix.gjj.api.type.Response;
import cn.com.norronix.gjj.data.EnumData;
import cn.com.norronix.gjj.data.EnumFeedback;
import cn.com.norronix.gjj.model.FeedBack;
import cn.com.norronix.gjj.model.User;
import cn.com.norronix.gjj.tool.ErrorHandlers;
import cn.dalnedex.android.library.presenter.IBaseView;
import cn.dalnedex.android.library.presenter.IPresenter;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.Map;

/**
 * feedback
 */
public class FeedbackPresenter extends IPresenter<IBaseView> {

    public interface EvaluateCallBack {
        void onEvaluateResult(boolean success, String msg, String level);
    }

    public interface TypeCallBack {
        void onTypeResult(boolean success, String msg, EnumFeedback enums);
    }

    public interface DetailCallBack {
        void onDetailResult(boolean success, String msg, FeedBack feedBack);
    }

    public interface AddCallBack {
        void onAddResult(boolean success, String msg);
    }

    public interface CallBack {
        void onLoadResult(boolean success, String msg, List<FeedBack> feedBacks);
    }

    Gson gson = new Gson();

    public FeedbackPresenter(IBaseView view) {
        super(view);
    }

    /**
     * load turns no progress on itself but still clears it when done. Errors reach the callback as
     * a failure with a null list.
     */
    public void load(CallBack callBack) {
        User user = App.simpleStore().getObject(User.class, "user");
        Gjj.main().loadFeedBack(user.token)
                .compose(getView().bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> getView().showProgress(false))
                .subscribe(response -> callBack.onLoadResult(response.isSuccess(), response.getMsg(), response.result),
                        e -> callBack.onLoadResult(false, ErrorHandlers.errorMessage(e), null));
    }

    public void add(String title, String content, String contact, EnumData.Model category, EnumData.Model subCategory, String images, AddCallBack callBack) {
        User user = App.simpleStore().getObject(User.class, "user");
        getView().showProgress(true);
        // Both the code and the name of each category are sent. The description is the title
        // followed by a fixed suffix, so the title "Slow" becomes "Slow的反馈数据".
        Gjj.main().addFeedBack(user.id, title, content, contact, category.code, category.name, subCategory.code, subCategory.name, title + "的反馈数据", images)
                .compose(getView().bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> getView().showProgress(false))
                .subscribe(response -> callBack.onAddResult(response.isSuccess(), response.getMsg()));
    }

    public void find(String id, DetailCallBack callBack) {
        getView().showProgress(true);
        Gjj.main().findFeedBack(id)
                .compose(getView().bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> getView().showProgress(false))
                .subscribe(response -> callBack.onDetailResult(response.isSuccess(), response.getMsg(), response.result));
    }

    public void findTypes(TypeCallBack callBack) {
        getView().showProgress(true);
        // Reads the category tree from the first element of the result array, which must be a JSON
        // object. Its first entry holds the parent categories, added one at a time. Each later
        // entry's array is added whole as children, in the object's iteration order. For
        // {"p":[A,B],"x":[a1],"y":[b1,b2]}, the parents are A and B, and the children are a1, then
        // b1 and b2.
        Gjj.main().findFeedBackType()
                .map(response -> {
                            EnumFeedback enums = new EnumFeedback();

                            // A failed, null or empty result leaves the EnumFeedback empty, but it
                            // is still returned wrapped with the response status.
                            if (response.isSuccess() && response.result != null && response.result.size() > 0) {
                                int i = 0;
                                for (Map.Entry<String, JsonElement> entry : response.result.get(0).getAsJsonObject().entrySet()) {
                                    JsonElement element = entry.getValue();
                                    if (i == 0) {
                                        JsonArray value = entry.getValue().getAsJsonArray();
                                        for (int j = 0; j < value.size(); j++) {
                                            enums.addParent(gson.fromJson(value.get(j), EnumData.Model.class));
                                        }
                                    } else {
                                        enums.addChildAll(gson.fromJson(entry.getValue().getAsJsonArray(), new TypeToken<List<EnumData.Model>>() {
                                        }.getType()));
                                    }
                                    i++;
                                }
                            }
                            return new Response<>(response, enums);
                        }
                )
                .compose(getView().bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> getView().showProgress(false))
                .subscribe(response -> callBack.onTypeResult(response.isSuccess(), response.getMsg(), response.result));
    }

    public void evaluate(String id, String level, EvaluateCallBack callBack) {
        getView().showProgress(true);
        Gjj.main().evaluateFeedBack(id, level)
                .compose(getView().bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> getView().showProgress(false))
                .subscribe(response -> callBack.onEvaluateResult(response.isSuccess(), response.getMsg(), level));
    }
}
