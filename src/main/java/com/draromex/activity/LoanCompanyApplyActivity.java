/*
 * Runs a company loan application form that either collects and submits a new application or shows
 * a saved one read-only, depending on the mode passed to start. initViews reads the mode and ids
 * from the intent, limits numeric input, requests the server's type lists and any saved
 * application, and registers the five fixed photo views. The response builds the two type pickers
 * and then fillForm, which prefills the fields and, in view mode, calls lockForm. Confirm checks
 * the fields, copies them into loanApply along with image URLs from the fixed and the added photo
 * groups, and submits it. The photoViews list positions act as photo indexes and title tags, and
 * the selected types are set either by the pickers or by fillForm.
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
import com.draromex.domain.CompanyLoanApply;
import com.draromex.domain.ImageParam;
import com.draromex.help.OnHandlerCompletePhotoListener;
import com.draromex.http.rxJavaRetrofit.HttpMethods;
import com.draromex.http.rxJavaRetrofit.SimpleProgressSubscriber;
import com.draromex.view.CanAddPhoto;
import com.draromex.view.LinearLayoutEditTextView;
import com.draromex.view.TypePickView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:公司借款申请
 */
@ContentView(R.layout.activity_loan_company_apply)
public class LoanCompanyApplyActivity extends PhotoActivity implements OnHandlerCompletePhotoListener {

    /**
     * Values for type. With TYPE_INFO_ID, submit sends infoId. With TYPE_FINANCE_ID, the info
     * request is keyed by financeId and submit sends it. TYPE_VIEW also loads by financeId, but
     * every bound click is ignored.
     */
    public static final int TYPE_INFO_ID = 0;//借款人信息id
    public static final int TYPE_FINANCE_ID = 1;//融资项目id
    public static final int TYPE_VIEW = 2;//查看借款信息
    /**
     * Cap passed to setMaxSize on every CanAddPhoto, including groups added at runtime.
     */
    public static final int MAX_PHOTOS = 5;
    /**
     * Stays -1 when the extra is absent, which matches no mode: the form is editable, no id is
     * sent to load, and none is sent on submit.
     */
    int type;
    int financeId;
    private int infoId;
    @Bind(R.id.loan_type)
    LinearLayoutEditTextView loanType;
    @Bind(R.id.loan_money)
    LinearLayoutEditTextView loanMoney;

@Bind(R.id.loan_limit)
    EditText loanLimit;
@Bind(R.id.date_type_day)
    RadioButton dateTypeDay;
@Bind(R.id.date_type_month)
    RadioButton dateTypeMonth;
@Bind(R.id.loan_date_type)
    RadioGroup loanDateType;
@Bind(R.id.loan_rate)
    LinearLayoutEditTextView loanRate;
@Bind(R.id.repayment_time)
    LinearLayoutEditTextView repaymentTime;
@Bind(R.id.repayment_type)
    LinearLayoutEditTextView repaymentType;
@Bind(R.id.money_purpose)
    EditText moneyPurpose;
@Bind(R.id.money_purpose_desc)
EditText moneyPurposeDesc;
@Bind(R.id.repayment_source)
    EditText repaymentSource;

@Bind(R.id.confirm)
    Button confirm;
    /**
     * Null until the server response carries the matching list; onClick checks for null before
     * showing either picker.
     */
    TypePickView loanTypePicker,repaymentTypePicker;
    private List<ChooseType> loanTypes;
    private List<ChooseType> repaymentTypes;
    /**
     * Saved application from the server, or a new object made on confirm. Reusing the loaded one
     * keeps any fields the form does not touch.
     */
    CompanyLoanApply loanApply;
    public int getType() {
        return type;
    }
@Bind(R.id.ll_add_image)
    LinearLayout llAddImage;
    @Bind(R.id.ll)
    LinearLayout ll;
    /**
     * Title views of the added photo groups. Each one is tagged with the photoViews index of the
     * CanAddPhoto beside it, so confirm can pair them up.
     */
    List<TextView> photoTitles = new ArrayList<>();
    @Bind(R.id.can_add_photo_1)
    CanAddPhoto canAddPhoto1;
    @Bind(R.id.can_add_photo_2)
    CanAddPhoto canAddPhoto2;

    @Bind(R.id.can_add_photo_3)
    CanAddPhoto canAddPhoto3;
    @Bind(R.id.can_add_photo_4)
    CanAddPhoto canAddPhoto4;
    @Bind(R.id.can_add_photo_5)
    CanAddPhoto canAddPhoto5;
    /**
     * Indexes 0 to 4 are canAddPhoto1 to canAddPhoto5, and addPhotoItem appends the rest. A view's
     * index here is the value given to setIndex and used by onPhotoComplete.
     */
    List<CanAddPhoto> photoViews;
    /**
     * Started from the application context rather than an activity, so Android requires
     * FLAG_ACTIVITY_NEW_TASK. The extra keys, including the "infoID" spelling, must match the ones
     * read in initViews.
     */
    public static void start(int type, int financeId, int infoId) {
        Intent intent = new Intent(App.getInstance(), LoanCompanyApplyActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("type", type);
        intent.putExtra("financeId", financeId);
        intent.putExtra("infoID", infoId);
        App.getInstance().startActivity(intent);
    }
    /**
     * Set only by the picker callback or by a match in fillForm. Confirm refuses to submit while
     * it is null, and the same holds for selectedRepaymentType.
     */
    private ChooseType selectedType;
    private ChooseType selectedRepaymentType;


    @Override
    public void initViews(Bundle savedInstanceState) {
        setTitleText("借款申请");
        showBackButton();
        type = getIntent().getIntExtra("type", -1);
        financeId = getIntent().getIntExtra("financeId", -1);
        infoId = getIntent().getIntExtra("infoID", -1);
        // The amount accepts digits only, so no decimal point or sign can be typed. The rate
        // listener below also accepts '.'.
        loanMoney.inputEditText.setKeyListener(new NumberKeyListener() {
            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_NUMBER;

            }

            @Override
            protected char[] getAcceptedChars() {

                char[] arr = new char[] { '1', '2', '3', '4', '5', '6', '7', '8', '9','0'};

                return arr;
            }
        });
        loanRate.inputEditText.setKeyListener(new NumberKeyListener() {
            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;

            }

            @Override
            protected char[] getAcceptedChars() {

                char[] arr = new char[] { '1', '2', '3', '4', '5', '6', '7', '8', '9','0','.'};

                return arr;
            }
        });

        loanLimit.setInputType(InputType.TYPE_CLASS_NUMBER);
        repaymentTime.setInputType(InputType.TYPE_CLASS_NUMBER);
        loadApplyInfo();
        // The fixed views are added in this order so their positions line up with the field
        // mapping used on confirm and in fillForm.
        photoViews = new ArrayList<>();
        photoViews.add(canAddPhoto1);
        photoViews.add(canAddPhoto2);
        photoViews.add(canAddPhoto3);
        photoViews.add(canAddPhoto4);
        photoViews.add(canAddPhoto5);
        setupPhotoViews();
        // Registers this activity so that finished photos arrive in onPhotoComplete.
        setOnHandlerCompletePhotoListener(this);
    }
    @Override
    public void onPhotoComplete(Bitmap bitmap) {
        // Sends the bitmap to the photoViews entry whose position PhotoActivity reports through
        // getPhotoIndex.
        photoViews.get(getPhotoIndex()).addPhoto(bitmap);
    }


    /**
     * The new CanAddPhoto is appended to photoViews before setupPhoto runs, so indexOf returns its
     * new position: with only the five fixed views present, the first added group gets 5. The
     * title is tagged with that same index. A non-null param prefills the URLs and title, and
     * editable false disables the title.
     */
    private void addPhotoItem(ImageParam param,boolean editable) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_ll_add_photo, null, false);
        TextView addTitle = (TextView) view.findViewById(R.id.add_title);
        CanAddPhoto addPhoto = (CanAddPhoto) view.findViewById(R.id.add_photo);
        photoViews.add(addPhoto);
        setupPhoto(addPhoto);
        photoTitles.add(addTitle);
        addTitle.setTag(photoViews.indexOf(addPhoto));
        ll.addView(view);
        if(param!=null){
            addPhoto.setShowUrls(param.getPicture());
            addTitle.setText(param.getTitle());
            if(!editable){
                addTitle.setEnabled(false);
            }
        }

    }
    private void addEmptyPhoto() {
        addPhotoItem(null,true);
    }
    private void setupPhotoViews() {
        for (int i = 0; i < photoViews.size(); i++) {
            setupPhoto(photoViews.get(i));
        }
    }

    /**
     * The photo must already be in photoViews, otherwise indexOf gives -1 for setIndex. A click
     * opens the picture chooser with the view's tag unless the activity is in view mode.
     */
    private void setupPhoto( CanAddPhoto photo                   ) {
        photo.init(101, null, this);
        photo.setMaxSize(MAX_PHOTOS);
        photo.setIndex(photoViews.indexOf(photo));
        photo.setActivity(this);
        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(type!=TYPE_VIEW)
                showSelectPhotoDialog(((Integer) v.getTag()));
            }
        });
    }
    /**
     * financeId is sent only in finance or view mode, and null is sent otherwise. The response
     * carries the lists under "types" and "repaymentTypes" and the saved form under "borrowParam".
     */
    void loadApplyInfo(){
        HttpMethods.getHttpMethods().getCompanyBorrowApplyInfo(new SimpleProgressSubscriber(this) {


            @Override
            public void onNext(Object o) {
                handleApplyInfo((JSONObject) o);
            }
            public void handleApplyInfo(JSONObject jsonObject) {
                loanTypes = JSONObject.parseArray(jsonObject.getString("types"), ChooseType.class);
                repaymentTypes = JSONObject.parseArray(jsonObject.getString("repaymentTypes"),ChooseType.class);
                loanApply=JSONObject.parseObject(jsonObject.getString("borrowParam"),CompanyLoanApply.class);
                // If a list is missing, its picker stays null, so field clicks do nothing and
                // fillForm skips selecting that type.
                if (loanTypes != null) {
                    loanTypePicker = new TypePickView(LoanCompanyApplyActivity.this, loanTypes);
                    loanTypePicker.setLinearLayoutEditTextView(loanType);
                    loanTypePicker.setChooseCallback(new TypePickView.OnChooseCallback() {
                        @Override
                        public void onChoose(ChooseType chooseType) {
                            selectedType = chooseType;
                        }
                    });
                }
                if (repaymentTypes != null) {
                    repaymentTypePicker = new TypePickView(LoanCompanyApplyActivity.this, repaymentTypes);
                    repaymentTypePicker.setLinearLayoutEditTextView(repaymentType);
                    repaymentTypePicker.setChooseCallback(new TypePickView.OnChooseCallback() {
                        @Override
                        public void onChoose(ChooseType chooseType) {
                            selectedRepaymentType = chooseType;
                        }
                    });
                }
                // Runs after the pickers exist, so fillForm can call setChooseType on them.
                fillForm();
            }
        }, type == TYPE_FINANCE_ID||type == TYPE_VIEW ? financeId : null);
    }
    @OnClick({R.id.loan_type, R.id.confirm, R.id.ll_add_image,R.id.repayment_type})
    public void onClick(View view) {
        // View mode ignores the picker, confirm and add-image clicks.
        if(type==TYPE_VIEW){
            return;
        }
        switch (view.getId()) {
            case R.id.repayment_type:
                if(repaymentTypePicker!=null)
                    repaymentTypePicker.show(this);
                break;
            case R.id.loan_type:
                if(loanTypePicker!=null)
                    loanTypePicker.show(this);
                break;
            case R.id.confirm:
                // Each check stops at the first failure with a toast. Repayment time, purpose
                // description and repayment source are not required.
                if (selectedType == null) {
                    showToast("请选择借款类型");
                    return;
                }
                if(isEmpty(loanMoney.getText())){
                    showToast("请输入借款金额");
                    return;
                }
                if(isEmpty(loanLimit.getText().toString())){
                    showToast("请输入借款期限");
                    return;
                }
                if(isEmpty(loanRate.getText())){
                    showToast("请输入借款利率");
                    return;
                }

                if (selectedRepaymentType == null) {
                    showToast("请选择还款方式");
                    return;
                }

                if(isEmpty(moneyPurpose.getText().toString())){
                    showToast("请填写资金用途");
                    return;
                }

                if(loanApply==null){
                    loanApply=new CompanyLoanApply();
                }
                if(type==TYPE_FINANCE_ID){
                    loanApply.setFinanceId(financeId+"");
                }
                if(type==TYPE_INFO_ID){
                    loanApply.setInfoId(infoId+"");
                }
                // Day is sent as 2 and month as 3. If neither is checked, the value already in
                // loanApply is kept. fillForm reads 2 as day and anything else as month.
                if(loanDateType.getCheckedRadioButtonId()==dateTypeDay.getId()){
                    loanApply.setBorrow_time_type(2);
                }else if (loanDateType.getCheckedRadioButtonId()==dateTypeMonth.getId()){
                    loanApply.setBorrow_time_type(3);
                }
                loanApply.setBorrowType(selectedType.getId());
                loanApply.setMoney(loanMoney.getText());
                loanApply.setBorrow_time(loanLimit.getText().toString());
                loanApply.setRate(loanRate.getText());
                loanApply.setRepayment_time(repaymentTime.getText());
                loanApply.setRepayment_type(selectedRepaymentType.getId());
                loanApply.setMoney_purpose(moneyPurpose.getText().toString());
                loanApply.setTender_purpose(moneyPurposeDesc.getText().toString());
                loanApply.setRepayment_source(repaymentSource.getText().toString());
                // Fixed mapping: views 1 to 5 fill the license, organization code, id card,
                // registration and verification URL lists, the same pairing fillForm uses in
                // reverse.
                loanApply.setCompany_licensess(canAddPhoto1.getUrls());
                loanApply.setOrganize_codes(canAddPhoto2.getUrls());
                loanApply.setUser_idcards(canAddPhoto3.getUrls());
                loanApply.setRegist_cards(canAddPhoto4.getUrls());
                loanApply.setVerifications(canAddPhoto5.getUrls());
                // Added groups with neither a title nor images are skipped. A group with only one
                // of them blocks submission. For example, a title with no images shows the toast
                // and nothing is sent.
                List<ImageParam> imageParams=new ArrayList<>();
                for (TextView photoTitle : photoTitles) {
                    String title = photoTitle.getText().toString();
                    CanAddPhoto photoView = photoViews.get((Integer) photoTitle.getTag());
                    List<String> urls = photoView.getUrls();
                    if(isEmpty(title)&&(urls==null||urls.size()==0))continue;
                    if(isEmpty(title)){
                        showToast("请完善上传图片信息");
                        return;
                    }
                    if(urls==null||urls.size()==0){
                        showToast("请完善上传图片信息");
                        return;
                    }
                    imageParams.add(new ImageParam(title,urls));
                }
                loanApply.setImageParams(imageParams);
                // On success, the success screen opens and this form finishes, so going back does
                // not return to the submitted form.
                HttpMethods.getHttpMethods().setCompanyBorrowApplyInfo(new SimpleProgressSubscriber(this){

                    @Override
                    public void onNext(Object o) {
                        onSubmitSuccess((String) o);
                    }

                    public void onSubmitSuccess(String s) {
                        SuccessActivity.launch(SuccessActivity.TYPE_LOAN_APPLY_SUCCESS);
                        LoanCompanyApplyActivity.this.finish();
                    }
                }, loanApply);
                break;
            case R.id.ll_add_image:
                addEmptyPhoto();
                break;
        }
    }
    /**
     * Does nothing when no saved application came back. A type matched by id also becomes the
     * selection, so confirm passes without choosing again. The loops don't break, so the last
     * match with an equal id wins.
     */
    private void fillForm(){
        if (loanApply != null) {
            if (loanTypes != null) {

                for (ChooseType loanType : loanTypes) {
                    if(loanApply.getBorrowType()==loanType.getId()){
                        selectedType=loanType;
                        loanTypePicker.setChooseType(selectedType);
                    }
                }
            }
            if (repaymentTypes != null) {
                for (ChooseType repaymentType : repaymentTypes) {
                    if(loanApply.getRepayment_type()==repaymentType.getId()){
                        selectedRepaymentType=repaymentType;
                        repaymentTypePicker.setChooseType(selectedRepaymentType);
                    }
                }
            }
            loanMoney.setText(loanApply.getMoney());
            loanLimit.setText(loanApply.getBorrow_time());
            if (loanApply.getBorrow_time_type()==2){
                dateTypeDay.setChecked(true);
            }else {
                dateTypeMonth.setChecked(true);
            }
            loanRate.setText(loanApply.getRate());
            repaymentTime.setText(loanApply.getRepayment_time());
            moneyPurpose.setText(loanApply.getMoney_purpose());
            moneyPurposeDesc.setText(loanApply.getTender_purpose());
            repaymentSource.setText(loanApply.getRepayment_source());
            canAddPhoto1.setShowUrls(loanApply.getCompany_licensess());
            canAddPhoto2.setShowUrls(loanApply.getOrganize_codes());
            canAddPhoto3.setShowUrls(loanApply.getUser_idcards());
            canAddPhoto4.setShowUrls(loanApply.getRegist_cards());
            canAddPhoto5.setShowUrls(loanApply.getVerifications());
            // Saved extra groups are added before lockForm, which relies on their photo views
            // already being in photoViews so it can disable them too.
            if(this.type==TYPE_VIEW) {
                for (ImageParam imageParam : loanApply.getImageParams()) {
                    addPhotoItem(imageParam,false);
                }
                lockForm();
            }else {
                for (ImageParam imageParam : loanApply.getImageParams()) {
                    addPhotoItem(imageParam,true);
                }
            }
        }
    }

    /**
     * Clicks are already ignored in view mode, so the greyed confirm button is only a visual cue.
     * Only the radio button for the saved unit stays visible: for example, a saved type of 2 shows
     * the day option. Every photo view, fixed or added, has editing disabled.
     */
    private void lockForm() {
        llAddImage.setVisibility(View.GONE);
        confirm.setBackgroundColor(getResources().getColor(R.color.confirm_button_color_invalid));
        loanMoney.inputEditText.setEnabled(false);
        loanLimit.setEnabled(false);
        if(loanApply.getBorrow_time_type()==2){
            dateTypeMonth.setVisibility(View.GONE);
            dateTypeDay.setVisibility(View.VISIBLE);
        }else {
            dateTypeMonth.setVisibility(View.VISIBLE);
            dateTypeDay.setVisibility(View.GONE);
        }
        loanRate.inputEditText.setEnabled(false);
        repaymentTime.inputEditText.setEnabled(false);
        moneyPurpose.setEnabled(false);
        moneyPurposeDesc.setEnabled(false);
        repaymentSource.setEnabled(false);
        for (int i = 0; i < photoViews.size(); i++) {
            photoViews.get(i).disableEdit();
        }
    }


}
