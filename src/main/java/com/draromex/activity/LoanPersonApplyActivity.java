/*
 * Shows a personal loan application form that can be started as a new application, tied to a
 * finance record, or opened read-only, with the mode taken from the "type" extra that start puts
 * on the intent. initViews limits input characters, asks the server for the option lists and any
 * saved application, and wraps six fixed photo pickers in photoViews. Later rows, each with a
 * title and a photo picker, are added to the same list. When the server replies, the two type
 * pickers are built and fillForm copies the saved PersonLoanApply into the widgets, locking them
 * in view mode. onClick checks the fields, gathers values and photo URLs into loanApply and posts
 * it; a photo taken through PhotoActivity arrives in onPhotoComplete.
 */
package com.draromex.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.InputType;
import android.text.method.NumberKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.draromex.R;
import com.draromex.annotation.ContentView;
import com.draromex.app.App;
import com.draromex.base.PhotoActivity;
import com.draromex.domain.ChooseType;
import com.draromex.domain.ImageParam;
import com.draromex.domain.PersonLoanApply;
import com.draromex.help.OnHandlerCompletePhotoListener;
import com.draromex.http.rxJavaRetrofit.HttpMethods;
import com.draromex.http.rxJavaRetrofit.SimpleProgressSubscriber;
import com.draromex.util.InterestCalculator;
import com.draromex.view.CanAddPhoto;
import com.draromex.view.LinearLayoutEditTextView;
import com.draromex.view.TypePickView;

import java.util.ArrayList;
import java.util.List;

@ContentView(value = R.layout.activity_loan_person_apply)
public class LoanPersonApplyActivity extends PhotoActivity implements OnHandlerCompletePhotoListener {


    /**
     * Values of applyType. TYPE_NEW stores infoId on submit, every other type stores financeId,
     * and TYPE_VIEW makes the form read-only and makes every click handler return early.
     */
    public static final int TYPE_NEW = 0;
    public static final int TYPE_FINANCE = 1;
    public static final int TYPE_VIEW = 2;
    /**
     * Passed to each picker's setMaxSize, so each picker, fixed or added, gets the same limit of
     * 5.
     */
    public static final int MAX_PHOTO_COUNT = 5;
    TypePickView loanTypePicker;
    TypePickView repaymentTypePicker;
    /**
     * Only the added titled rows are kept here, never the six fixed pickers. Each title's tag
     * holds the position of its picker in photoViews.
     */
    List<TextView> photoTitles = new ArrayList<>();
    /**
     * Indices 0 to 5 are the six fixed pickers in the order canAddPhoto1 to canAddPhoto6, and each
     * added row's picker comes after them. onPhotoComplete and the title tags both index into this
     * list, so entries must never be removed or reordered.
     */
    List<CanAddPhoto> photoViews;
    @Bind(value = R.id.loan_money)
    LinearLayoutEditTextView loanMoney;
    @Bind(value = R.id.confirm)
    Button confirm;
    @Bind(value = R.id.loan_rate)
    LinearLayoutEditTextView loanRate;
    @Bind(value = R.id.repayment_time)
    LinearLayoutEditTextView repaymentTime;
    @Bind(value = R.id.repayment_source)
    EditText repaymentSource;
    @Bind(value = R.id.money_purpose_desc)
    EditText moneyPurposeDesc;
    @Bind(value = R.id.money_purpose)
    EditText moneyPurpose;
    @Bind(value = R.id.repayment_type)
    LinearLayoutEditTextView repaymentType;
    @Bind(value = R.id.loan_limit)
    EditText loanLimit;
    @Bind(value = R.id.loan_type)
    LinearLayoutEditTextView loanType;
    @Bind(value = R.id.can_add_photo_1)
    CanAddPhoto canAddPhoto1;
    @Bind(value = R.id.can_add_photo_2)
    CanAddPhoto canAddPhoto2;
    @Bind(value = R.id.can_add_photo_3)
    CanAddPhoto canAddPhoto3;
    @Bind(value = R.id.can_add_photo_4)
    CanAddPhoto canAddPhoto4;
    @Bind(value = R.id.can_add_photo_5)
    CanAddPhoto canAddPhoto5;
    @Bind(value = R.id.can_add_photo_6)
    CanAddPhoto canAddPhoto6;
    @Bind(value = R.id.loan_date_type)
    RadioGroup loanDateType;
    @Bind(value = R.id.date_type_day)
    RadioButton dateTypeDay;
    @Bind(value = R.id.date_type_month)
    RadioButton dateTypeMonth;
    @Bind(value = R.id.ll_add_image)
    LinearLayout llAddImage;
    @Bind(value = R.id.ll)
    LinearLayout ll;
    /**
     * Read from the intent, with -1 if the extra is absent; -1 matches no constant, so it acts
     * like an editable, non-new application.
     */
    int applyType;
    int infoId;
    int financeId;
    PersonLoanApply loanApply;
    private List<ChooseType> types;
    /**
     * Set either by a picker callback or by fillForm from the saved application. A null value
     * blocks submission.
     */
    private ChooseType selectedType;
    private ChooseType selectedRepaymentType;
    private List<ChooseType> repaymentTypes;

    public int getApplyType() {
        return applyType;
    }

    /**
     * Starts the screen from the application context rather than from an activity, which is why
     * the new-task flag is needed. infoId is passed under the key "infoID", and initViews reads
     * that same key.
     */
    public static void start(int type, int financeId, int infoId) {
        Intent intent = new Intent(App.getInstance(), LoanPersonApplyActivity.class);
        //非activity需要显示调用
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("type", type);
        intent.putExtra("financeId", financeId);
        intent.putExtra("infoID", infoId);
        App.getInstance().startActivity(intent);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setTitleText("借款申请");
        showBackButton();

        applyType = getIntent().getIntExtra("type", -1);

        infoId = getIntent().getIntExtra("infoID", -1);
        financeId = getIntent().getIntExtra("financeId", -1);

        // The key listener accepts digits only, with no sign or decimal point, so the
        // Double.parseDouble call in onClick always sees an integer string.
        loanMoney.inputEditText.setKeyListener(new NumberKeyListener() {
            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_NUMBER;
            }

            @Override
            protected char[] getAcceptedChars() {
                char[] numberChars = {'1', '2', '3', '4', '5', '6', '7', '8', '9', '0'};
                return numberChars;
            }
        });

        // The rate allows digits and '.', so several dots can be typed. The rate is stored as the
        // raw text by setRate and is never parsed here.
        loanRate.inputEditText.setKeyListener(new NumberKeyListener() {
            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
            }

            @Override
            protected char[] getAcceptedChars() {
                char[] numberChars = {'1', '2', '3', '4', '5', '6', '7', '8', '9', '0', '.'};
                return numberChars;
            }
        });

        loanLimit.setInputType(InputType.TYPE_CLASS_NUMBER);
        repaymentTime.setInputType(InputType.TYPE_CLASS_NUMBER);

        // The request goes out before photoViews is built. The response handler's fillForm appends
        // to photoViews, so the list must exist by the time that reply is handled.
        loadApplyInfo();

        photoViews = new ArrayList<>();
        photoViews.add(canAddPhoto1);
        photoViews.add(canAddPhoto2);
        photoViews.add(canAddPhoto3);
        photoViews.add(canAddPhoto4);
        photoViews.add(canAddPhoto5);
        photoViews.add(canAddPhoto6);


        initPhotoViews();

        setOnHandlerCompletePhotoListener(this);
    }

    private void initPhotoViews() {
        for (int i = 0; i < photoViews.size(); i++) {
            CanAddPhoto canAddPhoto = photoViews.get(i);
            setupPhotoView(canAddPhoto);
        }
    }

    /**
     * The picker must already be in photoViews when this runs, because its index is found with
     * indexOf. addPhotoItem adds the picker to the list first for this reason. Clicks are ignored
     * in view mode, and otherwise the view's Integer tag is passed on as the picker index.
     */
    private void setupPhotoView(CanAddPhoto canAddPhoto) {
        canAddPhoto.init(101, null, this);
        canAddPhoto.setMaxSize(MAX_PHOTO_COUNT);
        int index = photoViews.indexOf(canAddPhoto);
        canAddPhoto.setIndex(index);
        canAddPhoto.setActivity(this);
        canAddPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (applyType != TYPE_VIEW)
                    showSelectPhotoDialog((Integer) view.getTag());
            }
        });
    }

    /**
     * Fetches the option lists and the saved application. Through the conditional expression a
     * financeId of -1 is still sent for the finance and view types, while other types send null.
     */
    void loadApplyInfo() {
        HttpMethods.getHttpMethods().getPersonBorrowApplyInfo(new SimpleProgressSubscriber(this) {
            @Override
            public void onNext(Object o) {
                handleApplyInfo((JSONObject) o);
            }

            public void handleApplyInfo(JSONObject o) {
                // Each of the three parts is parsed from its own JSON string, and any of them may
                // come back null. A missing list leaves its picker unbuilt, and onClick then skips
                // showing it.
                types = JSONObject.parseArray(o.getString("types"), ChooseType.class);
                repaymentTypes = JSONObject.parseArray(o.getString("repaymentTypes"), ChooseType.class);
                loanApply = JSONObject.parseObject(o.getString("borrowPersonParam"), PersonLoanApply.class);
                if (types != null) {
                    loanTypePicker = new TypePickView(LoanPersonApplyActivity.this, types);

                    loanTypePicker.setLinearLayoutEditTextView(loanType);
                    loanTypePicker.setChooseCallback(new TypePickView.OnChooseCallback() {
                        @Override
                        public void onChoose(ChooseType chooseType) {
                            selectedType = chooseType;
                        }
                    });
                }
                if (repaymentTypes != null) {
                    repaymentTypePicker = new TypePickView(LoanPersonApplyActivity.this, repaymentTypes);

                    repaymentTypePicker.setLinearLayoutEditTextView(repaymentType);
                    repaymentTypePicker.setChooseCallback(new TypePickView.OnChooseCallback() {
                        @Override
                        public void onChoose(ChooseType chooseType) {
                            selectedRepaymentType = chooseType;

                        }
                    });
                }


                // Runs only after both pickers have been built, because fillForm calls
                // setChooseType on them.
                fillForm();
            }
            // the finance id is only sent for finance-linked and view-only applications
        }, (applyType == TYPE_FINANCE || applyType == TYPE_VIEW) ? financeId : null);
    }

    @OnClick(value = {R.id.confirm, R.id.repayment_type, R.id.loan_type, R.id.ll_add_image})
    public void onClick(View view) {
        // Only the four ids listed in @OnClick reach this method, through the view binder.
        switch (view.getId()) {
            case R.id.confirm:
                // Checks run in order, and the first failure shows a toast and breaks out without
                // sending anything. The order is type, amount, amount length, term, rate,
                // repayment type, purpose; repayment time, purpose description and repayment
                // source are optional.
                if (applyType != TYPE_VIEW) {
                    if (selectedType == null) {
                        showToast("请选择借款类型");
                        break;
                    }
                    if (isEmpty(loanMoney.getText())) {
                        showToast("请输入借款金额");
                        break;
                    }
                    // Amounts longer than 10 digits are rejected. For example, "12345678901" has
                    // 11 characters and stops here.
                    if (loanMoney.getText().length() > 10) {
                        showToast("借款金额过大");
                        break;
                    }
                    if (isEmpty(loanLimit.getText().toString())) {
                        showToast("请输入借款期限");
                        break;
                    }
                    if (isEmpty(loanRate.getText())) {
                        showToast("请输入借款利率");
                        break;
                    }
                    if (selectedRepaymentType == null) {
                        showToast("请选择还款方式");
                        break;
                    }
                    if (isEmpty(moneyPurpose.getText().toString())) {
                        showToast("请填写资金用途");
                        break;
                    }


                    // A saved application from the server is changed in place, so fields that this
                    // form does not set keep their server values when it is posted again.
                    if (loanApply == null) {
                        loanApply = new PersonLoanApply();
                    }
                    if (applyType == TYPE_NEW)
                        loanApply.setInfoId(infoId);
                    else
                        loanApply.setFinanceId(financeId);
                    // If neither radio button is checked, the borrow time type is left as it was,
                    // which means a new application is posted without one.
                    if (loanDateType.getCheckedRadioButtonId() == dateTypeDay.getId()) {
                        loanApply.setBorrow_time_type(2);
                    } else if (loanDateType.getCheckedRadioButtonId() == dateTypeMonth.getId()) {
                        loanApply.setBorrow_time_type(3);
                    }

                    // Walks only the added rows. A row with no title and no photos is skipped. A
                    // row with only one of the two ends the whole method, not just the loop, so
                    // nothing is posted.
                    List<ImageParam> imageParams = new ArrayList<>();
                    for (TextView photoTitle : photoTitles) {
                        String title = photoTitle.getText().toString();
                        int index = (int) photoTitle.getTag();
                        CanAddPhoto canAddPhoto = photoViews.get(index);
                        List<String> urls = canAddPhoto.getUrls();
                        if (isEmpty(title)
                                && (urls == null || urls.size() == 0)) {
                            continue;
                        }
                        if (isEmpty(title)) {
                            showToast("请完善上传图片信息");
                            return;
                        }
                        if (urls == null || urls.size() == 0) {
                            showToast("请完善上传图片信息");
                            return;
                        }
                        imageParams.add(new ImageParam(title, urls));
                    }

                    // Reached only after validation, so selectedType and selectedRepaymentType are
                    // non-null here.
                    loanApply.setBorrowType(selectedType.getId());
                    loanApply.setMoney(Double.parseDouble(loanMoney.getText()));
                    loanApply.setBorrow_time(Integer.parseInt(loanLimit.getText().toString()));
                    loanApply.setRate(loanRate.getText());
                    // An empty repayment time becomes 0; for example "" gives 0 and "12" gives 12.
                    loanApply.setRepayment_time(isEmpty(repaymentTime.getText()) ? 0 : Integer.parseInt(repaymentTime.getText()));
                    loanApply.setRepayment_type(selectedRepaymentType.getId());
                    loanApply.setMoney_purpose(moneyPurpose.getText().toString());
                    loanApply.setTender_purpose(moneyPurposeDesc.getText().toString());
                    loanApply.setRepayment_source(repaymentSource.getText().toString());
                    loanApply.setImageParams(imageParams);

                    // The six fixed pickers are sent as separate URL lists in index order, apart
                    // from the titled rows in imageParams.
                    loanApply.setUser_idcards(canAddPhoto1.getUrls());
                    loanApply.setIncome_certifys(canAddPhoto2.getUrls());
                    loanApply.setFinical_certifys(canAddPhoto3.getUrls());
                    loanApply.setWork_certifys(canAddPhoto4.getUrls());
                    loanApply.setEducation_certifys(canAddPhoto5.getUrls());
                    loanApply.setSocial_cards(canAddPhoto6.getUrls());


                    // The activity closes only when a result arrives in onNext. The error path
                    // belongs to SimpleProgressSubscriber, so this code leaves the form open in
                    // that case.
                    HttpMethods.getHttpMethods().setPersonBorrowApplyInfo(new SimpleProgressSubscriber(this) {
                        @Override
                        public void onNext(Object s) {
                            handleSaveResult((String) s);
                        }

                        public void handleSaveResult(String s) {
                            SuccessActivity.launch(SuccessActivity.TYPE_LOAN_APPLY_SUCCESS);
                            finish();
                        }
                    }, loanApply);


                }
                break;
            case R.id.repayment_type:
                // Each of these three branches returns early in view mode, before it can open a
                // picker or add a row.
                if (applyType == TYPE_VIEW) return;

                if (repaymentTypePicker != null)
                    repaymentTypePicker.show(this);
                break;
            case R.id.loan_type:
                if (applyType == TYPE_VIEW) return;

                if (loanTypePicker != null)
                    loanTypePicker.show(this);
                break;
            case R.id.ll_add_image:
                if (applyType == TYPE_VIEW) return;

                addEmptyPhotoItem();
                break;
        }

    }

    /**
     * Inflates a title and picker row and registers the picker before setupPhotoView so that
     * indexOf finds it. For example, the first added row gets index 6 after the six fixed pickers,
     * and its title's tag is set to 6. Saved rows show their URLs and title, and the title is
     * locked only when enable is false.
     */
    private void addPhotoItem(ImageParam imageParam, boolean enable) {
        View item = LayoutInflater.from(this).inflate(R.layout.item_ll_add_photo, null, false);
        TextView addTitle = (TextView) item.findViewById(R.id.add_title);
        CanAddPhoto canAddPhoto = (CanAddPhoto) item.findViewById(R.id.add_photo);
        photoViews.add(canAddPhoto);
        setupPhotoView(canAddPhoto);
        photoTitles.add(addTitle);
        addTitle.setTag(photoViews.indexOf(canAddPhoto));
        ll.addView(item);
        if (imageParam != null) {
            canAddPhoto.setShowUrls(imageParam.getPicture());
            addTitle.setText(imageParam.getTitle());
            if (!enable) {
                addTitle.setEnabled(false);
            }
        }
    }

    private void addEmptyPhotoItem() {
        addPhotoItem(null, true);
    }

    /**
     * Returns without doing anything when no saved application came back, which leaves the form
     * blank for a new entry.
     */
    private void fillForm() {
        if (loanApply == null) {
            return;
        }


        // The loop does not stop at a match, so if two types share an id the last one wins. The
        // picker is updated to show the stored choice.
        if (types != null) {
            for (ChooseType type : types) {
                if (loanApply.getBorrowType().intValue() == type.getId()) {
                    selectedType = type;
                    loanTypePicker.setChooseType(selectedType);
                }
            }
        }
        if (repaymentTypes != null) {
            for (ChooseType type : repaymentTypes) {
                if (loanApply.getRepayment_type().intValue() == type.getId()) {
                    selectedRepaymentType = type;
                    repaymentTypePicker.setChooseType(selectedRepaymentType);
                }
            }
        }
        // The money is formatted to two decimals for display, but the key listener on this field
        // only accepts digits, so the displayed '.' cannot be typed back in.
        loanMoney.setText(InterestCalculator.formatTwoDecimals(loanApply.getMoney()));
        loanLimit.setText(loanApply.getBorrow_time() + "");
        // A stored type of 2 checks the day button, and any other value, including 3, checks the
        // month button. This mirrors the 2/3 mapping used on submit.
        if (loanApply.getBorrow_time_type().intValue() == 2) {
            dateTypeDay.setChecked(true);
        } else {
            dateTypeMonth.setChecked(true);
        }
        loanRate.setText(loanApply.getRate());
        repaymentTime.setText(loanApply.getRepayment_time() + "");
        moneyPurpose.setText(loanApply.getMoney_purpose());
        moneyPurposeDesc.setText(loanApply.getTender_purpose());
        repaymentSource.setText(loanApply.getRepayment_source());

        canAddPhoto1.setShowUrls(loanApply.getUser_idcards());
        canAddPhoto2.setShowUrls(loanApply.getIncome_certifys());
        canAddPhoto3.setShowUrls(loanApply.getFinical_certifys());
        canAddPhoto4.setShowUrls(loanApply.getWork_certifys());
        canAddPhoto5.setShowUrls(loanApply.getEducation_certifys());
        canAddPhoto6.setShowUrls(loanApply.getSocial_cards());

        // Saved titled rows are added in both modes; only view mode locks their titles and then
        // disables the rest of the form.
        if (applyType == TYPE_VIEW) {
            for (ImageParam imageParam : loanApply.getImageParams()) {
                addPhotoItem(imageParam, false);
            }
            disableForm();
        } else {
            for (ImageParam imageParam : loanApply.getImageParams()) {
                addPhotoItem(imageParam, true);
            }
        }
    }

    /**
     * Confirm keeps its click handler; the handler already does nothing in view mode, so the grey
     * background is the only change made to it here.
     */
    private void disableForm() {
        llAddImage.setVisibility(View.GONE);
        confirm.setBackgroundColor(getResources().getColor(R.color.confirm_button_color_invalid));
        loanMoney.inputEditText.setEnabled(false);
        loanLimit.setEnabled(false);
        // Only the button for the stored borrow time type stays visible. The radio group is not
        // disabled, but only the visible button can be tapped.
        if (loanApply.getBorrow_time_type().intValue() == 2) {
            dateTypeMonth.setVisibility(View.GONE);
            dateTypeDay.setVisibility(View.VISIBLE);
        } else {
            dateTypeMonth.setVisibility(View.VISIBLE);
            dateTypeDay.setVisibility(View.GONE);
        }
        loanRate.inputEditText.setEnabled(false);
        repaymentTime.inputEditText.setEnabled(false);
        moneyPurpose.setEnabled(false);
        moneyPurposeDesc.setEnabled(false);
        repaymentSource.setEnabled(false);

        // Covers both the fixed pickers and the added rows, since fillForm adds the saved rows to
        // photoViews before this call.
        for (int i = 0; i < photoViews.size(); i++) {
            CanAddPhoto canAddPhoto = photoViews.get(i);
            canAddPhoto.disableEdit();
        }
    }

    /**
     * getPhotoIndex comes from PhotoActivity and is used as a position in photoViews to pick which
     * picker receives the bitmap.
     */
    @Override
    public void onPhotoComplete(Bitmap bitmap) {
        photoViews.get(getPhotoIndex()).addPhoto(bitmap);
    }


}
