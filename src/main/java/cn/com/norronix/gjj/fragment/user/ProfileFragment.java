/*
 * Shows and edits the signed-in user's profile. It reads the User kept in App.simpleStore under
 * "user", asks ProfilePresenter to load it, and fills the rows from its profile fields through
 * initUserView. Tapping a row opens either an OptionsPickerView over one of the EnumData tables or
 * the shared InputFragment text dialog, and each result is written straight into
 * user.getProfile(), shown on the row and marked in mIsChange. The submit menu item checks the
 * required fields in a fixed order before calling presenter.updateUser, and the presenter reports
 * back through onLoadResult, onUpdateResult and onAvatarResult.
 */
package cn.com.norronix.gjj.fragment.user;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import cn.com.norronix.common.view.PureRowTextView;
import cn.com.norronix.gjj.App;
import cn.com.norronix.gjj.data.EnumCardType;
import cn.com.norronix.gjj.data.EnumData;
import cn.com.norronix.gjj.data.EnumEducation;
import cn.com.norronix.gjj.data.EnumJob;
import cn.com.norronix.gjj.data.EnumJobLevel;
import cn.com.norronix.gjj.data.EnumMarital;
import cn.com.norronix.gjj.model.User;
import cn.com.norronix.gjj.presenter.user.ProfilePresenter;
import cn.com.norronix.gjj.tool.GjjUtils;
import cn.com.norronix.gjj.tool.glide.GlideCircleTransform;
import cn.com.norronix.gjj.widget.InputFragment;
import cn.com.norronix.zkgjj.R;
import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import cn.finalteam.rxgalleryfinal.ui.RxGalleryListener;
import cn.finalteam.rxgalleryfinal.ui.base.IRadioImageCheckedListener;
import cn.dalnedex.android.library.ToolbarFragment;
import cn.dalnedex.android.library.tool.ClipboardUtils;
import cn.dalnedex.android.library.tool.ScreenInfo;
import cn.dalnedex.android.library.tool.ToastUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

@Route(path = "/user/info")
public class ProfileFragment extends ToolbarFragment implements ProfilePresenter.View {
    /**
     * Shows the avatar as its right-hand compound drawable, set by avatarTarget rather than as an
     * image view.
     */
    @BindView(R.id.avatarTv)
    TextView avatarTv;
    /**
     * The array follows this annotation order: 0 name, 1 ID card, 2 sex, 3 marital, 4 job, 5 job
     * level, 6 education, 7 telephone, 8 house address, 9 house income. initUserView and the click
     * handlers reach rows by these positions.
     */
    @BindViews({R.id.nameCtv, R.id.idCardCtv, R.id.sexCtv, R.id.maritalCtv, R.id.jobCtv, R.id.jobLevelCtv, R.id.educationCtv, R.id.telephoneCtv, R.id.houseAddressCtv, R.id.houseIncomeCtv})
    public PureRowTextView[] textViews;
    /**
     * Spouse rows in order poxm, pozjlx, pozjhm; they are shown only while the marital code is
     * "20" and hidden otherwise.
     */
    @BindViews({R.id.poxmCtv, R.id.pozjlxCtv, R.id.pozjhmCtv})
    PureRowTextView[] poxxViews;
    /**
     * One dialog instance serves every text row; creatInputDialog creates it on first use and
     * reconfigures it on each open.
     */
    InputFragment inputFrag;

    /**
     * Set by every edit callback and cleared only by a successful update, so onBackPressed can ask
     * before leaving with unsaved edits.
     */
    boolean mIsChange;

    ProfilePresenter presenter;
    /**
     * Working copy that the handlers edit in place; onLoadResult and onAvatarResult replace it
     * with a fresh read from the store.
     */
    User user;
    EnumMarital marital;
    EnumJob job;
    EnumEducation education;
    EnumJobLevel jobLevel;
    EnumCardType cardType;
    /**
     * Holds the picker most recently built by initPickerView; the sure and cancel buttons of that
     * picker act on this field.
     */
    OptionsPickerView pickerView;
    OptionsPickerView maritalOpv;
    OptionsPickerView cardTypeOpv;
    OptionsPickerView jobOpv;
    OptionsPickerView jobLevelOpv;
    OptionsPickerView educationOpv;


    private static final int REQUEST_EDIT_USER = 100;

    //头像宽度和高度
    public static final int HEAD_WIDTH_AND_HEIGHT = 80;

    /**
     * The enum tables and presenter are built here, so they already exist when onCreateView loads
     * data; the presenter receives this fragment as its View.
     */
    public ProfileFragment() {
        marital = new EnumMarital();
        job = new EnumJob();
        education = new EnumEducation();
        jobLevel = new EnumJobLevel();
        cardType = new EnumCardType();
        presenter = new ProfilePresenter(this);
    }

    /**
     * Both target dimensions come from the same scaled width, so the avatar is square; the loaded
     * drawable uses its intrinsic bounds.
     */
    private SimpleTarget<GlideDrawable> avatarTarget = new SimpleTarget<GlideDrawable>(ScreenInfo.getPercentWidthSize(HEAD_WIDTH_AND_HEIGHT), ScreenInfo.getPercentWidthSize(HEAD_WIDTH_AND_HEIGHT)) {
        @Override
        public void onResourceReady(GlideDrawable drawable, GlideAnimation<? super GlideDrawable> arg1) {
            avatarTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }

        @Override
        public void onLoadStarted(Drawable placeholder) {
            // setCompoundDrawables draws a drawable with the bounds it already has, so the
            // placeholder gets explicit bounds of 80 by 80 unscaled pixels first.
            if (placeholder == null) return;
            placeholder.setBounds(0, 0, HEAD_WIDTH_AND_HEIGHT, HEAD_WIDTH_AND_HEIGHT);
            avatarTv.setCompoundDrawables(null, null, placeholder, null);
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_profile, container, false);
        super.bindToolbarView(view, R.string.label_profile);

        //绑定头像
        Glide.with(getActivity())
                .load(R.drawable.vec_default_avatar)
                .override(ScreenInfo.getPercentWidthSize(HEAD_WIDTH_AND_HEIGHT), ScreenInfo.getPercentWidthSize(HEAD_WIDTH_AND_HEIGHT))
                .transform(new GlideCircleTransform(getContext()))
                .into(avatarTarget);

        // The cached user is read before presenter.load, so initUserView can render the cached
        // data at once; onLoadResult redraws after a successful load.
        user = App.simpleStore().get(User.class, "user");
        presenter.load(user);
        initUserView();
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_submit, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Checks run in order and only the first missing field raises a long toast; the spouse
        // fields are required only when hyzk is "20". Any other item falls through, and the method
        // returns true for every item.
        if (item.getItemId() == R.id.submitMenu) {
            if (TextUtils.isEmpty(user.getProfile().hyzk)) {
                ToastUtils.showLong("请选择婚姻状况");
            } else if ("20".equals(user.getProfile().hyzk) && (TextUtils.isEmpty(user.getProfile().poxm) || TextUtils.isEmpty(user.getProfile().pozjlx) || TextUtils.isEmpty(user.getProfile().pozjhm))) {
                ToastUtils.showLong("请完善配偶信息");
            } else if (TextUtils.isEmpty(user.getProfile().zhiye)) {
                ToastUtils.showLong("请选择职业");
            } else if (TextUtils.isEmpty(user.getProfile().zhichen)) {
                ToastUtils.showLong("请选择职称");
            } else if (TextUtils.isEmpty(user.getProfile().xueli)) {
                ToastUtils.showLong("请选择学历");
            } else if (TextUtils.isEmpty(user.getProfile().gddhhm)) {
                ToastUtils.showLong("请输入固定电话");
            } else if (TextUtils.isEmpty(user.getProfile().jtzz)) {
                ToastUtils.showLong("请输入家庭地址");
            } else if (TextUtils.isEmpty(user.getProfile().jtysr)) {
                ToastUtils.showLong("请输入家庭收入");
            } else presenter.updateUser(user);
        }
        return true;
    }

    /**
     * Text rows are set only when the value is non-empty, so the layout's own text stays for empty
     * values; coded rows show the name found by the table's getKey.
     */
    private void initUserView() {
        //绑定用户数据
        if (!TextUtils.isEmpty(user.avatar)) {
            Glide.with(getActivity())
                    .load(user.avatar)
                    .override(ScreenInfo.getPercentWidthSize(HEAD_WIDTH_AND_HEIGHT), ScreenInfo.getPercentWidthSize(HEAD_WIDTH_AND_HEIGHT))
                    .transform(new GlideCircleTransform(getContext()))
                    .into(avatarTarget);
        }

        if (!TextUtils.isEmpty(user.getRealName()))
            textViews[0].setText(user.getRealName());

        if (!TextUtils.isEmpty(user.getEncrypIdCard()))
            textViews[1].setText(user.getEncrypIdCard());

        if (!TextUtils.isEmpty(user.getProfile().getSex()))
            textViews[2].setText(user.getProfile().getSex());

        // The marital row keeps the raw code as its tag alongside the display name.
        EnumData.Model model = marital.getKey(user.getProfile().hyzk);
        textViews[3].setText(model.name);
        textViews[3].setTag(user.getProfile().hyzk);

        // "20" is the married status, which requires spouse details
        boolean isMarried = "20".equals(model.code);
        GjjUtils.visibility(isMarried ? View.VISIBLE : View.GONE, poxxViews);
        if (isMarried) {
            poxxViews[0].setText(user.getProfile().poxm);
            if (!TextUtils.isEmpty(user.getProfile().pozjlx)) {
                // The card type name is looked up only for a non-empty code; the tag keeps that
                // code.
                poxxViews[1].setText(cardType.getKey(user.getProfile().pozjlx).name);
                poxxViews[1].setTag(user.getProfile().pozjlx);
            }
            poxxViews[2].setText(user.getProfile().pozjhm);
        }
        // Unlike the text rows above, these three are set without an empty check, showing whatever
        // name getKey returns for the stored code.
        textViews[4].setText(job.getKey(user.getProfile().zhiye).name);
        textViews[5].setText(jobLevel.getKey(user.getProfile().zhichen).name);
        textViews[6].setText(education.getKey(user.getProfile().xueli).name);

        if (!TextUtils.isEmpty(user.getProfile().gddhhm))
            textViews[7].setText(user.getProfile().gddhhm);

        if (!TextUtils.isEmpty(user.getProfile().jtzz))
            textViews[8].setText(user.getProfile().jtzz);

        // The row shows the income followed by "元", while the profile keeps the bare number, as
        // onHouseIncome writes it.
        if (!TextUtils.isEmpty(user.getProfile().jtysr))
            textViews[9].setText(user.getProfile().jtysr + "元");
    }

    @OnClick(R.id.avatarTv)
    public void onAvatarClick() {
        // Opens a single-choice gallery with a square crop and an oval dimmed layer; the result
        // event handler is empty, so the cropped image arrives through the listener registered
        // below.
        RxGalleryFinal
                .with(getContext())
                .image()
                .radio()
                .crop()
                .cropHideBottomControls(true)
                .cropWithAspectRatio(1.0f, 1.0f)
                .cropOvalDimmedLayer(true)
                .imageLoader(ImageLoaderType.GLIDE)
                .subscribe(new RxBusResultDisposable<ImageRadioResultEvent>() {
                    @Override
                    protected void onEvent(ImageRadioResultEvent imageRadioResultEvent) throws Exception {

                    }
                })
                .openGallery();
        // The listener is set on the shared RxGalleryListener instance after the gallery opens;
        // cropAfter uses the photo's toString as the path to upload and skips null or empty
        // results.
        RxGalleryListener.getInstance().setRadioImageCheckedListener(new IRadioImageCheckedListener() {
            @Override
            public void cropAfter(Object photo) {
                //上传裁剪后的头像
                if (photo != null && !TextUtils.isEmpty(photo.toString()))
                    presenter.uploadAvatar(photo.toString());
            }

            @Override
            public boolean isActivityFinish() {
                return true;
            }
        });
    }

    @OnClick(R.id.maritalCtv)
    public void onMaritalClick() {
        // Picker callbacks receive the chosen models and use only the first, because each table
        // here is read as a single choice.
        initPickerView(maritalOpv, textViews[3], marital, m -> {
            mIsChange = true;
            user.getProfile().hyzk = m[0].code;
            textViews[3].setText(m[0].name);

            // Choosing any code other than "20" hides the spouse rows but leaves poxm, pozjlx and
            // pozjhm in the profile unchanged.
            int visible = "20".equals(m[0].code) ? View.VISIBLE : View.GONE;
            GjjUtils.visibility(visible, poxxViews);
        });
    }

    @OnClick(R.id.poxmCtv)
    void onPoxxClick() {
        PureRowTextView textView = poxxViews[0];
        // The dialog title is the row's label from getPureText(true), and the field opens holding
        // the current profile value; the callback closes the dialog, then updates the row and the
        // profile.
        creatInputDialog(InputType.TYPE_CLASS_TEXT, textView.getPureText(true), user.getProfile().poxm, poxm -> {
            mIsChange = true;
            inputFrag.dismiss();
            textView.setText(poxm);
            user.getProfile().poxm = poxm;
        });
    }

    @OnClick(R.id.pozjhmCtv)
    void onPozjhmClick() {
        PureRowTextView textView = poxxViews[2];
        creatInputDialog(InputType.TYPE_CLASS_TEXT, textView.getPureText(true), user.getProfile().pozjhm, pozjhm -> {
            mIsChange = true;
            inputFrag.dismiss();
            textView.setText(pozjhm);
            user.getProfile().pozjhm = pozjhm;
        });
    }

    @OnClick(R.id.pozjlxCtv)
    void onPozjlxClick() {
        // Only the code goes into the profile; the row shows the matching name from the card type
        // table.
        initPickerView(cardTypeOpv, poxxViews[1], cardType, model -> {
            mIsChange = true;
            user.getProfile().pozjlx = model[0].code;
            poxxViews[1].setText(model[0].name);
        });
    }

    @OnClick(R.id.jobCtv)
    public void onJobClick() {
        initPickerView(jobOpv, textViews[4], job, m -> {
            mIsChange = true;
            user.getProfile().zhiye = m[0].code;
            textViews[4].setText(m[0].name);
        });
    }

    @OnClick(R.id.jobLevelCtv)
    public void onJobLevelClick() {
        initPickerView(jobLevelOpv, textViews[5], jobLevel, m -> {
            mIsChange = true;
            user.getProfile().zhichen = m[0].code;
            textViews[5].setText(m[0].name);
        });
    }

    @OnClick(R.id.educationCtv)
    public void onEducationClick() {
        initPickerView(educationOpv, textViews[6], education, m -> {
            mIsChange = true;
            user.getProfile().xueli = m[0].code;
            textViews[6].setText(m[0].name);
        });
    }

    @OnClick(R.id.telephoneCtv)
    public void onTelephoneClick() {
        PureRowTextView textView = textViews[7];
        // Plain text input, so the number is stored exactly as typed, with no format check.
        creatInputDialog(InputType.TYPE_CLASS_TEXT, textView.getPureText(true), user.getProfile().gddhhm, val -> {
            mIsChange = true;
            inputFrag.dismiss();
            textView.setText(val);
            user.getProfile().gddhhm = val;
        });
    }

    @OnClick(R.id.houseAddressCtv)
    public void onHouseAddressClick() {
        PureRowTextView textView = textViews[8];
        creatInputDialog(InputType.TYPE_CLASS_TEXT, textView.getPureText(true), user.getProfile().jtzz, val -> {
            mIsChange = true;
            inputFrag.dismiss();
            textView.setText(val);
            user.getProfile().jtzz = val;
        });
    }

    @OnClick(R.id.houseIncomeCtv)
    public void onHouseIncome() {
        PureRowTextView textView = textViews[9];
        // Numeric keyboard; the title gets "(元)" appended, and the value is saved without the
        // suffix that the row displays.
        creatInputDialog(InputType.TYPE_CLASS_NUMBER, textView.getPureText(true) + "(元)", user.getProfile().jtysr, val -> {
            mIsChange = true;
            inputFrag.dismiss();
            textView.setText(val + "元");
            user.getProfile().jtysr = val;
        });
    }

    /**
     * Each call overwrites title, value, listener and input type on the shared fragment before
     * showing it under tag "inputFrag" in the activity's fragment manager.
     */
    private void creatInputDialog(int inputType, String title, String value, InputFragment.OnInputListener onInputListener) {
        if (inputFrag == null) inputFrag = new InputFragment();
        inputFrag.setTitle(title);
        inputFrag.setValue(value);
        inputFrag.setOnInputListener(onInputListener);
        inputFrag.setInputType(inputType);
        inputFrag.show(getActivity().getFragmentManager(), "inputFrag");
    }

    /**
     * Builds a picker when opv is null, fed by data.getList and data.getChildList. A selection
     * resolves its model with data.get(option1, option2), sets the row text, then calls the
     * callback when one is given.
     */
    private void initPickerView(OptionsPickerView opv, TextView view, final EnumData data, EnumData.CallBack callBack) {
        if (opv == null) {
            pickerView = new OptionsPickerView.Builder(getActivity(), (option1, option2, option3, v) -> {
                EnumData.Model model = data.get(option1, option2);
                view.setText(model.name);
                if (callBack != null) callBack.onResult(model);
            }).setLayoutRes(R.layout.wheel_single_date, layoutView -> {
                TextView cancelTv = layoutView.findViewById(R.id.cancelTv);
                TextView sureTv = layoutView.findViewById(R.id.sureTv);
                sureTv.setOnClickListener(v -> {
                    pickerView.returnData();
                    pickerView.dismiss();
                });
                cancelTv.setOnClickListener(v -> {
                    pickerView.dismiss();
                });
            }).setLineSpacingMultiplier(1.4F).build();
            pickerView.setPicker(data.getList(), data.getChildList());
            // Points the local opv at the new picker so the show call below uses it.
            opv = pickerView;
        }
        ClipboardUtils.hideKeyword(getActivity());
        opv.show();
    }

    @Override
    public void onUpdateResult(boolean success, String msg) {
        // On success the rows are redrawn from the edited user and the unsaved flag is cleared; on
        // failure the presenter's message is shown.
        if (success) {
            initUserView();
            mIsChange = false;
            ToastUtils.showLong("修改成功");
        } else ToastUtils.showLong(msg);
    }

    @Override
    public void onAvatarResult(boolean success, String msg) {
        // On success msg carries the new avatar address. The stored user is read again, given that
        // address, written back and loaded into avatarTarget; an empty msg leaves everything
        // unchanged.
        if (success) {
            if (!TextUtils.isEmpty(msg)) {
                user = App.simpleStore().get(User.class, "user");
                user.avatar = msg;
                App.simpleStore().set(true, "user", user);

                Glide.with(getActivity())
                        .load(user.avatar)
                        .override(ScreenInfo.getPercentWidthSize(HEAD_WIDTH_AND_HEIGHT), ScreenInfo.getPercentWidthSize(HEAD_WIDTH_AND_HEIGHT))
                        .transform(new GlideCircleTransform(getContext()))
                        .into(avatarTarget);
            }
        } else ToastUtils.showLong(msg);
    }

    @Override
    public void onLoadResult(boolean success, String msg) {
        // Redraws from the user read back out of the store rather than from the object passed to
        // presenter.load.
        if (success) {
            user = App.simpleStore().get(User.class, "user");
            initUserView();
        } else ToastUtils.showLong(msg);
    }

    @Override
    public boolean onBackPressed() {
        // With unsaved edits the back press is consumed and a confirm dialog is shown; confirming
        // clears the stored user and then goes back, and cancelling keeps the screen. Without
        // edits the stored user is cleared and the parent decides.
        if (mIsChange) {
            new MaterialDialog.Builder(getActivity())
                    .content(R.string.prompt_is_change_info)
                    .positiveText(R.string.sure)
                    .negativeText(R.string.cancel)
                    .onPositive((dialog, which) -> {
                        App.simpleStore().set(false, "user", null);
                        super.onBackPressed();
                    }).show();
            return true;
        }
        App.simpleStore().set(false, "user", null);
        return super.onBackPressed();
    }

}
