/*
 * Bottom-sheet dialog with two NumberPickers for province and city, filled from the raw resource
 * cities.json. The constructor reads the whole resource through readCities and parses it as an
 * array of objects, each with a "name" and a "cities" array of strings. It fills the province
 * picker with the names and shows the first province's cities. Picker values are indexes into that
 * array: turning the province wheel calls showCities, and confirming maps both indexes back to
 * names for the listener. Both buttons dismiss the dialog.
 */
package com.draromex.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.draromex.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 省市选择对话框,省市数据来自 res/raw/cities.json
 */
public class CityPickerDialog extends Dialog implements View.OnClickListener {

    /**
     * Kept after parsing so the picker indexes can be resolved to names on confirm.
     */
    private JSONArray provinces;
    private NumberPicker provincePicker;
    private NumberPicker cityPicker;
    private OnCityInfoListener onCityInfoListener;

    public CityPickerDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_city_picker, null);
        setContentView(view);
        provincePicker = (NumberPicker) view.findViewById(R.id.province_picker);
        cityPicker = (NumberPicker) view.findViewById(R.id.city_picker);
        view.findViewById(R.id.city_picker_cancel).setOnClickListener(this);
        view.findViewById(R.id.city_picker_confirm).setOnClickListener(this);

        provinces = JSON.parseArray(readCities(context));
        String[] provinceNames = new String[provinces.size()];
        for (int i = 0; i < provinces.size(); i++) {
            provinceNames[i] = provinces.getJSONObject(i).getString("name");
        }
        provincePicker.setDisplayedValues(provinceNames);
        provincePicker.setMinValue(0);
        // The province range is 0 to n-1 over the displayed names, so getValue() is the index into
        // provinces.
        provincePicker.setMaxValue(provinceNames.length - 1);
        provincePicker.setWrapSelectorWheel(false);
        provincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                showCities(newVal);
            }
        });
        // Starts on the first province's cities, matching the province picker's initial value of
        // 0.
        showCities(0);
    }

    public void setOnCityInfoListener(OnCityInfoListener listener) {
        this.onCityInfoListener = listener;
    }

    /**
     * 在页面底部弹出
     */
    public void show(Activity activity) {
        // Nothing is shown for a finishing activity, since attaching a window to it would fail.
        if (activity.isFinishing()) {
            return;
        }
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        show();
    }

    /**
     * 切换到某省的城市列表
     */
    private void showCities(int provinceIndex) {
        JSONArray cities = provinces.getJSONObject(provinceIndex).getJSONArray("cities");
        // Each city entry is read as a string; the displayed names and the confirm lookup use the
        // same index.
        String[] cityNames = cities.toArray(new String[cities.size()]);
        // 先清空显示值再改范围,避免新范围超出旧数组
        cityPicker.setDisplayedValues(null);
        cityPicker.setMinValue(0);
        cityPicker.setMaxValue(cityNames.length - 1);
        cityPicker.setDisplayedValues(cityNames);
        // Every province switch resets the city selection to the first entry.
        cityPicker.setValue(0);
        cityPicker.setWrapSelectorWheel(false);
    }

    @Override
    public void onClick(View v) {
        // Only the confirm button with a listener set reports a choice; cancel, or confirm without
        // a listener, just closes.
        if (v.getId() == R.id.city_picker_confirm && onCityInfoListener != null) {
            JSONObject province = provinces.getJSONObject(provincePicker.getValue());
            String city = province.getJSONArray("cities").getString(cityPicker.getValue());
            onCityInfoListener.onCityInfoSelected(province.getString("name"), city);
        }
        dismiss();
    }

    private static String readCities(Context context) {
        // The resource is read completely before being decoded as UTF-8, so a multi-byte character
        // split across two 4096-byte chunks still decodes correctly.
        InputStream in = context.getResources().openRawResource(R.raw.cities);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            // A read failure becomes an unchecked exception, so constructing the dialog fails
            // instead of showing empty pickers.
            throw new IllegalStateException("cannot read cities", e);
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }

    public interface OnCityInfoListener {
        void onCityInfoSelected(String province, String city);
    }
}
