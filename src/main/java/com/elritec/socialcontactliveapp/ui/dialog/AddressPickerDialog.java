/*
 * Bottom dialog with three linked wheels for province, city and county. initView finds the close
 * and confirm buttons and the wheel layout. initData shows a loading state and has an asset loader
 * parse "city.json", and the loader's callback, onAddressReceived, hides the loading state and
 * fills the wheels. Confirm reads the current item of each wheel, passes all three to the listener
 * if one is set, and closes the dialog.
 */
package com.elritec.socialcontactliveapp.ui.dialog;

import android.app.Activity;
import android.view.View;

import com.github.gzuliyujiang.dialog.BottomDialog;
import com.github.gzuliyujiang.wheelpicker.contract.AddressReceiver;
import com.github.gzuliyujiang.wheelpicker.contract.OnAddressPickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;
import com.github.gzuliyujiang.wheelpicker.impl.AddressProvider;
import com.github.gzuliyujiang.wheelpicker.impl.AssetAddressLoader;
import com.github.gzuliyujiang.wheelpicker.utility.AddressJsonParser;
import com.github.gzuliyujiang.wheelpicker.widget.LinkageWheelLayout;
import com.elritec.socialcontactliveapp.R;

import java.util.List;

public class AddressPickerDialog extends BottomDialog implements AddressReceiver, View.OnClickListener {
    protected LinkageWheelLayout wheelLayout;
    private OnAddressPickedListener onAddressPickedListener;

    public AddressPickerDialog(Activity activity) {
        super(activity);
    }

    public AddressPickerDialog(Activity activity, int themeResId) {
        super(activity, themeResId);
    }

    @Override
    protected View createContentView() {
        return View.inflate(activity, R.layout.dialog_select_address, null);
    }

    @Override
    protected void initView() {
        super.initView();
        contentView.findViewById(R.id.img_shut).setOnClickListener(this);
        contentView.findViewById(R.id.tv_confirm).setOnClickListener(this);
        // setDefaultValue and onAddressReceived both use this field, so they only work after
        // initView has run.
        wheelLayout = contentView.findViewById(R.id.wheel_picker_address_wheel);
    }

    @Override
    protected void initData() {
        super.initData();
        wheelLayout.showLoading();
        AssetAddressLoader assetAddressLoader = new AssetAddressLoader(getContext(), "city.json");
        // Every level reads its code from "adcode" and its name from "name". Province and city
        // read children from "districts". No child field is set for counties, so the nesting stops
        // at three levels.
        assetAddressLoader.loadJson(this, new AddressJsonParser.Builder()
                .provinceCodeField("adcode")
                .provinceNameField("name")
                .provinceChildField("districts")
                .cityCodeField("adcode")
                .cityNameField("name")
                .cityChildField("districts")
                .countyCodeField("adcode")
                .countyNameField("name")
                .build());
    }

    @Override
    public void onAddressReceived(List<ProvinceEntity> data) {
        wheelLayout.hideLoading();
        // The loaded provinces are wrapped in a provider, and the linked wheels are driven from
        // that data.
        wheelLayout.setData(new AddressProvider(data, 0));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.img_shut) {
            dismiss();
        } else if (view.getId() == R.id.tv_confirm) {
            // With no listener set, confirm just closes the dialog and reads no wheel.
            if (onAddressPickedListener != null) {
                ProvinceEntity province = wheelLayout.getFirstWheelView().getCurrentItem();
                CityEntity city = wheelLayout.getSecondWheelView().getCurrentItem();
                CountyEntity county = wheelLayout.getThirdWheelView().getCurrentItem();
                onAddressPickedListener.onAddressPicked(province, city, county);
            }
            // Confirm closes the dialog whether or not a listener received the picked address.
            dismiss();
        }
    }

    public void setDefaultValue(String province, String city, String county) {
        wheelLayout.setDefaultValue(province, city, county);
    }

    public void setOnAddressPickedListener(OnAddressPickedListener onAddressPickedListener) {
        this.onAddressPickedListener = onAddressPickedListener;
    }
}
