/*
 * Collects a borrower's personal details for a loan application, in create, update or read-only
 * view mode. On startup it builds two city pickers, reads the mode and financeId from the intent
 * and starts two requests. The first fills name, ID card and phone; the second supplies six option
 * lists for choice pickers and possibly a saved record, whose values are then matched back onto
 * those pickers. Picker callbacks write the chosen ChooseType or city strings into fields. Confirm
 * copies those fields and the typed inputs into a PersonInfo, sends it, and on success opens
 * LoanPersonApplyActivity with the returned id.
 */
package com.draromex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.draromex.R;
import com.draromex.annotation.ContentView;
import com.draromex.app.App;
import com.draromex.base.BaseActivity;
import com.draromex.domain.ChooseType;
import com.draromex.domain.PersonInfo;
import com.draromex.http.rxJavaRetrofit.ApiException;
import com.draromex.http.rxJavaRetrofit.HttpMethods;
import com.draromex.http.rxJavaRetrofit.SimpleProgressSubscriber;
import com.draromex.util.PreferenceUtils;
import com.draromex.view.CityPickerDialog;
import com.draromex.view.LinearLayoutEditTextView;
import com.draromex.view.TypePickView;

import java.util.List;

@ContentView(value = R.layout.activity_loan_person_info)
public class LoanPersonInfoActivity extends BaseActivity {
    /**
     * Create mode is also the fallback when the intent carries no "type" extra. In this mode no
     * financeId is sent with the load request, and a successful save starts the apply screen as
     * TYPE_NEW.
     */
    public static final int TYPE_CREATE=0;
    /**
     * 修改
     */
    public static final int TYPE_UPDATE=1;
    /**
     * 查看
     */
    public static final int TYPE_VIEW=2;
 /**
  * These view fields are filled by the companion binder; they are null before binding and after
  * unbind.
  */
 @Bind(R.id.loan_phone)
 LinearLayoutEditTextView loanPhone;
 @Bind(R.id.loan_id_card)
 LinearLayoutEditTextView loanIdCard;
 @Bind(R.id.loan_name)
 LinearLayoutEditTextView loanName;
 @Bind(R.id.loan_household_register)
 LinearLayoutEditTextView loanHouseholdRegister;
 @Bind(R.id.loan_education)
 LinearLayoutEditTextView loanEducation;
 @Bind(R.id.loan_marriage_status)
 LinearLayoutEditTextView loanMarriageStatus;
 @Bind(R.id.loan_assets_status)
 LinearLayoutEditTextView loanAssetsStatus;
 @Bind(R.id.loan_housing_status)
 LinearLayoutEditTextView loanHousingStatus;
 @Bind(R.id.loan_now_address)
 LinearLayoutEditTextView loanNowAddress;
 @Bind(R.id.loan_address_detail)
 EditText loanAddressDetail;
 @Bind(R.id.loan_working_property)
 LinearLayoutEditTextView loanWorkingProperty;
 @Bind(R.id.loan_work_years)
 LinearLayoutEditTextView loanWorkYears;
 @Bind(R.id.loan_wage_income)

 LinearLayoutEditTextView loanWageIncome;
 @Bind(R.id.loan_other_income)

 LinearLayoutEditTextView loanOtherIncome;
    /**
     * One of the three TYPE_ constants, read from the intent in initViews; it decides the load
     * argument, the read-only state and where a save leads.
     */
    int type;
    @Bind(R.id.confirm)
    Button confirm;
    /**
     * Each picker stays null until the borrow-info response brings its option list, so onClick
     * checks for null and ignores taps on those rows until then.
     */
    TypePickView educationPicker,marriagePicker,assetsPicker,housingPicker ,companyTypePicker,workYearsPicker;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    /**
     * The intent is started from the application context rather than an activity, which Android
     * only allows with FLAG_ACTIVITY_NEW_TASK set.
     */
    public static void start(int type,int financeId) {
        Intent intent = new Intent(App.getInstance(), LoanPersonInfoActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("type",type);
        intent.putExtra("financeId",financeId);
        App.getInstance().startActivity(intent);
    }
    /**
     * The saved record from the server, or null when the response has none; confirm creates a
     * fresh one if it is still null.
     */
    PersonInfo personInfo;
    @Override
    public void initViews(Bundle savedInstanceState) {
        setTitleText("个人信息");
        showBackButton();
        // Picking a place stores the province and city for the save and shows them joined by a
        // dash, e.g. province A and city B display as "A-B".
        householdPicker=new CityPickerDialog(this);
        householdPicker.setOnCityInfoListener(new CityPickerDialog.OnCityInfoListener() {
            @Override
            public void onCityInfoSelected(String province, String city) {
                LoanPersonInfoActivity.this.province=province;
                LoanPersonInfoActivity.this.city=city;
                loanHouseholdRegister.setInputText(province+"-"+city);
            }
        });
        // The current address has its own picker and its own province/city pair, separate from the
        // household register.
        nowAddressPicker=new CityPickerDialog(this);
        nowAddressPicker.setOnCityInfoListener(new CityPickerDialog.OnCityInfoListener() {
            @Override
            public void onCityInfoSelected(String province, String city) {
                LoanPersonInfoActivity.this.nowProvince=province;
                LoanPersonInfoActivity.this.nowCity=city;
                loanNowAddress.setInputText(province+"-"+city);
            }
        });
        // A missing financeId becomes -1; it only reaches the load request in update or view mode.
        type=getIntent().getIntExtra("type",0);
        financeId=getIntent().getIntExtra("financeId",-1);
        // Both loads start here; each one fills different views, and only the second one creates
        // the choice pickers.
        loadIdCardInfo();
        loadBorrowPersonInfo();
    }
    public  void loadIdCardInfo(){
        HttpMethods.getHttpMethods().getIdCardInfo(new SimpleProgressSubscriber(this) {
            @Override
            public void onNext(Object o) {
                // The response object is cast straight to a fastjson JSONObject.
                handleIdCardInfo((JSONObject) o);
            }
            public void handleIdCardInfo(JSONObject o) {
                loanName.setInputText(o.getString("realname"));
                loanIdCard.setInputText(o.getString("idcard"));
                // The phone number comes from local preferences, not from this response.
                loanPhone.setInputText(PreferenceUtils.getPhone());
            }

            // After the base subscriber's error handling runs, the screen is closed.
            @Override
            public void onApiError(ApiException e) {
                super.onApiError(e);
                LoanPersonInfoActivity.this.finish();
            }
        });
    }
    /**
     * Option lists parsed from the borrow-info response; when a list comes back null, its picker
     * is never created.
     */
    private List<ChooseType> marriageList;
    private List<ChooseType> workingTimesList;
    private List<ChooseType> capitalList;
    private List<ChooseType> educationList;
    private List<ChooseType> companyTypeList;
    private List<ChooseType> housingList;
    public void loadBorrowPersonInfo(){
        // The last argument is the boxed financeId in update and view mode and null in create
        // mode, so only existing applications load a saved record.
        HttpMethods.getHttpMethods().getBorrowPersonInfo(new SimpleProgressSubscriber(this) {
            @Override
            public void onNext(Object o) {
                handleBorrowPersonInfo((JSONObject) o);
            }

            public void handleBorrowPersonInfo(JSONObject o) {
                marriageList=JSONObject.parseArray(o.getString("marriages"),ChooseType.class);
                workingTimesList=JSONObject.parseArray(o.getString("working_times"),ChooseType.class);
                capitalList=JSONObject.parseArray(o.getString("capitals"),ChooseType.class);
                educationList=JSONObject.parseArray(o.getString("educations"),ChooseType.class);
                companyTypeList=JSONObject.parseArray(o.getString("company_types"),ChooseType.class);
                housingList=JSONObject.parseArray(o.getString("housings"),ChooseType.class);
                personInfo=JSONObject.parseObject(o.getString("personInfo"),PersonInfo.class);
                // Each picker is bound to the row it fills and records the user's pick in the
                // matching *Choice field, which confirm reads later.
                if(marriageList!=null) {
                    marriagePicker=new TypePickView(LoanPersonInfoActivity.this,marriageList);
                    marriagePicker.setLinearLayoutEditTextView(loanMarriageStatus);
                    marriagePicker.setChooseCallback(new TypePickView.OnChooseCallback() {
                        @Override
                        public void onChoose(ChooseType chooseType) {
                            marriageChoice=chooseType;
                        }
                    });
                }
                if(workingTimesList!=null) {
                    workYearsPicker=new TypePickView(LoanPersonInfoActivity.this,workingTimesList);
                    workYearsPicker.setLinearLayoutEditTextView(loanWorkYears);
                    workYearsPicker.setChooseCallback(new TypePickView.OnChooseCallback() {
                        @Override
                        public void onChoose(ChooseType chooseType) {
                            workingTimesChoice=chooseType;
                        }
                    });
                }
                if(capitalList!=null) {
                    assetsPicker=new TypePickView(LoanPersonInfoActivity.this,capitalList);
                    assetsPicker.setLinearLayoutEditTextView(loanAssetsStatus);
                    assetsPicker.setChooseCallback(new TypePickView.OnChooseCallback() {
                        @Override
                        public void onChoose(ChooseType chooseType) {
                            capitalChoice=chooseType;
                        }
                    });
                }
                if(educationList!=null) {
                    educationPicker=new TypePickView(LoanPersonInfoActivity.this,educationList);
                    educationPicker.setLinearLayoutEditTextView(loanEducation);
                    educationPicker.setChooseCallback(new TypePickView.OnChooseCallback() {
                        @Override
                        public void onChoose(ChooseType chooseType) {
                            educationChoice=chooseType;
                        }
                    });
                }
                if(companyTypeList!=null) {
                    companyTypePicker=new TypePickView(LoanPersonInfoActivity.this,companyTypeList);
                    companyTypePicker.setLinearLayoutEditTextView(loanWorkingProperty);
                    companyTypePicker.setChooseCallback(new TypePickView.OnChooseCallback() {
                        @Override
                        public void onChoose(ChooseType chooseType) {
                            companyTypeChoice=chooseType;
                        }
                    });
                }
                if(housingList!=null) {
                    housingPicker=new TypePickView(LoanPersonInfoActivity.this,housingList);
                    housingPicker.setLinearLayoutEditTextView(loanHousingStatus);
                    housingPicker.setChooseCallback(new TypePickView.OnChooseCallback() {
                        @Override
                        public void onChoose(ChooseType chooseType) {
                            housingChoice=chooseType;
                        }
                    });
                }
                // This must run after the pickers are built, because it calls setChooseType on
                // them.
                fillSavedChoices();
            }

        },type==TYPE_UPDATE||type==TYPE_VIEW?financeId:null);
    }
    /**
     * For each option list, it finds the entry whose id, as a string, equals the saved value. For
     * example, a saved marriage value "2" selects the entry with id 2. If nothing matches, the
     * choice keeps its default ChooseType. The loop does not stop early, so with duplicate ids the
     * last match wins. A picker exists whenever its list is non-null, because both are set
     * together.
     */
    private void fillSavedChoices(){
        // Read-only mode is applied only once the borrow-info response arrives, so the text inputs
        // stay editable until then.
        if(type==TYPE_VIEW){
         disableEditing();
        }
        if(personInfo!=null){
            if(marriageList!=null){
                for(ChooseType i:marriageList){
                    if(personInfo.getMarriage().equals(""+i.getId())){
                        marriageChoice=i;
                        marriagePicker.setChooseType(marriageChoice);
                    }
                }
            }
            if(workingTimesList!=null){
                for(ChooseType i:workingTimesList) {
                    if (personInfo.getWorking_times().equals("" + i.getId())) {
                        workingTimesChoice = i;
                        workYearsPicker.setChooseType(workingTimesChoice);
                    }
                }
            }
            if(capitalList!=null){
                for(ChooseType i:capitalList) {
                    if (personInfo.getCapital().equals("" + i.getId())) {
                        capitalChoice = i;
                        assetsPicker.setChooseType(capitalChoice);
                    }
                }
            }
            if(educationList!=null){
                for(ChooseType i:educationList) {
                    if (personInfo.getEducation().equals("" + i.getId())) {
                        educationChoice = i;
                        educationPicker.setChooseType(educationChoice);
                    }
                }
            }
            if(companyTypeList!=null){
                for(ChooseType i:companyTypeList) {
                    if (personInfo.getCompany_type().equals("" + i.getId())) {
                        companyTypeChoice = i;
                        companyTypePicker.setChooseType(companyTypeChoice);
                    }
                }
            }
            if(housingList!=null){
                for(ChooseType i:housingList) {
                    if (personInfo.getHousing().equals("" + i.getId())) {
                        housingChoice = i;
                        housingPicker.setChooseType(housingChoice);
                    }
                }
            }
            // The saved provinces and cities overwrite anything chosen so far and are shown in the
            // same "province-city" form that the pickers use.
            province=personInfo.getProvince();
            city=personInfo.getCity();
            nowProvince=personInfo.getNow_province();
            nowCity=personInfo.getNow_city();
            loanHouseholdRegister.setInputText(province+"-"+city);
            loanNowAddress.setInputText(nowProvince+"-"+nowCity);
            loanAddressDetail.setText(personInfo.getDetail_address());
            loanWageIncome.setText(personInfo.getIncome());
            loanOtherIncome.setText(personInfo.getOrther_income());
        }

    }

    /**
     * Only the three text inputs are disabled, and the confirm button is only recoloured; taps on
     * the picker rows and on confirm are blocked by the early return in onClick.
     */
    private void disableEditing(){
        confirm.setBackgroundColor(getResources().getColor(R.color.confirm_button_color_invalid));
        loanAddressDetail.setEnabled(false);
        loanOtherIncome.inputEditText.setEnabled(false);
        loanWageIncome.inputEditText.setEnabled(false);
    }
    private CityPickerDialog householdPicker;
    private CityPickerDialog nowAddressPicker;
    /**
     * These start as empty strings, so a save without picking a city sends empty values rather
     * than null.
     */
    private String province="";
    private String city="";
    private String nowProvince="";
    private String nowCity="";
    /**
     * Default instances let confirm call getId on every choice without a null check, even if the
     * user never picked an option.
     */
    private ChooseType educationChoice=new ChooseType(),marriageChoice=new ChooseType(),capitalChoice=new ChooseType(),
    housingChoice=new ChooseType()
            ,companyTypeChoice=new ChooseType(),workingTimesChoice=new ChooseType();
    int financeId;
    @OnClick({R.id.loan_household_register,R.id.loan_education,R.id.loan_marriage_status,R.id.loan_assets_status,
            R.id.loan_housing_status,R.id.loan_now_address,R.id.loan_working_property,R.id.loan_work_years,R.id.confirm})
    public void onClick(View v){
        // In view mode every tap is ignored, including confirm, so nothing is ever sent.
        if(type==TYPE_VIEW){
            return;
        }
        switch (v.getId()){
            case R.id.confirm:
                // Reusing the loaded record keeps any of its fields that this screen does not set.
                if(personInfo==null){
                    personInfo=new PersonInfo();
                }
                // Ids are turned into strings by concatenation, the same form that
                // fillSavedChoices compares against when it restores a saved record.
                personInfo.setEducation(""+educationChoice.getId());
                personInfo.setMarriage(""+marriageChoice.getId());
                personInfo.setCapital(""+capitalChoice.getId());
                personInfo.setHousing(""+housingChoice.getId());
                personInfo.setProvince(province);
                personInfo.setCity(city);
                // Free-text inputs are read at confirm time; the pickers have already written
                // their values into the fields.
                personInfo.setDetail_address(loanAddressDetail.getText().toString());
                personInfo.setCompany_type(""+companyTypeChoice.getId());
                personInfo.setWorking_times(""+workingTimesChoice.getId());
                personInfo.setIncome(loanWageIncome.getText());
                personInfo.setOrther_income(loanOtherIncome.getText());
                personInfo.setNow_city(nowCity);
                personInfo.setNow_province(nowProvince);

                HttpMethods.getHttpMethods().setPersonInfo(new SimpleProgressSubscriber(this) {
                    @Override
                    public void onNext(Object o) {
                       handleSaveResult((JSONObject) o);
                    }
                    public void handleSaveResult(JSONObject o){
                        // Create mode opens the apply screen as TYPE_NEW and update mode as
                        // TYPE_FINANCE; both pass financeId and the "id" returned by the save. Any
                        // other type opens nothing.
                        if(type==TYPE_CREATE) {
                            LoanPersonApplyActivity.start(LoanPersonApplyActivity.TYPE_NEW,financeId,o.getInteger("id"));
                        }else if(type==TYPE_UPDATE){
                            LoanPersonApplyActivity.start(LoanPersonApplyActivity.TYPE_FINANCE,financeId,o.getInteger("id"));
                        }
                    }
                },personInfo);
                break;
            // The two city pickers are built in initViews, so they need no null check, unlike the
            // type pickers below.
            case R.id.loan_household_register:
                householdPicker.show(this);
                break;
            case R.id.loan_education:
                // The picker is null until the borrow-info response has brought its list, so a tap
                // before then does nothing.
                if(educationPicker!=null){
                   educationPicker.show(this);
                }
                break;
            case R.id.loan_marriage_status:
                if(marriagePicker!=null){
                   marriagePicker.show(this);
                }
                break;
            case R.id.loan_assets_status:
                if(assetsPicker!=null){
                    assetsPicker.show(this);
                }
                break;
            case R.id.loan_housing_status:
                if(housingPicker!=null){
                    housingPicker.show(this);
                }
                break;
            case R.id.loan_now_address:
                nowAddressPicker.show(this);
                break;
            case R.id.loan_working_property:
                if(companyTypePicker!=null){
                   companyTypePicker.show(this);
                }
                break;
            case R.id.loan_work_years:
                if(workYearsPicker!=null){
                   workYearsPicker.show(this);
                }
                break;
        }
    }

}
