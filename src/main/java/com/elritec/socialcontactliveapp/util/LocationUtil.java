package com.elritec.socialcontactliveapp.util;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bradanix.gxqlibrary.AppManager;
import com.bradanix.gxqlibrary.YLog;
import com.elritec.socialcontactliveapp.bean.EventManager;
import com.github.gzuliyujiang.wheelpicker.entity.AddressEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;
import com.github.gzuliyujiang.wheelpicker.impl.AssetAddressLoader;
import com.github.gzuliyujiang.wheelpicker.utility.AddressJsonParser;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The device's location through AMap. The first getInstance starts locating; the first fix is
 * matched by name against the address list (assets/city.json) into the current province, city
 * and county, then OnLocationSuccess is posted (sticky: the main screen may open later). Screens
 * may replace the current entities with a picked area.
 */
public class LocationUtil implements AMapLocationListener {

    private static LocationUtil instance;

    public ProvinceEntity curProvinceEntity;
    public CityEntity curCityEntity;
    public CountyEntity curCountyEntity;

    private AMapLocation curAMapLocation;
    private AMapLocationClient client;

    private LocationUtil() {
        Context context = AppManager.getInstance().currentActivity().getApplicationContext();
        try {
            client = new AMapLocationClient(context);
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setOnceLocation(true);
            option.setNeedAddress(true);
            client.setLocationOption(option);
            client.setLocationListener(this);
            client.startLocation();
        } catch (Exception e) {
            YLog.e("location", e);
        }
    }

    public static synchronized LocationUtil getInstance() {
        if (instance == null) {
            instance = new LocationUtil();
        }
        return instance;
    }

    public AMapLocation getCurAMapLocation() {
        return curAMapLocation;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        if (location == null || location.getErrorCode() != 0) {
            return;
        }
        curAMapLocation = location;
        Context context = AppManager.getInstance().currentActivity().getApplicationContext();
        new AssetAddressLoader(context, "city.json").loadJson(this::match, new AddressJsonParser.Builder()
                .provinceCodeField("adcode").provinceNameField("name").provinceChildField("districts")
                .cityCodeField("adcode").cityNameField("name").cityChildField("districts")
                .countyCodeField("adcode").countyNameField("name")
                .build());
        EventBus.getDefault().postSticky(new EventManager.OnLocationSuccess());
    }

    /**
     * Each level takes the entry named as the fix names it, or the first entry when none is.
     */
    private void match(List<ProvinceEntity> provinces) {
        curProvinceEntity = byName(provinces, curAMapLocation.getProvince());
        curCityEntity = byName(curProvinceEntity.getCityList(), curAMapLocation.getCity());
        curCountyEntity = byName(curCityEntity.getCountyList(), curAMapLocation.getDistrict());
    }

    private static <T extends AddressEntity> T byName(List<T> entities, String name) {
        for (T entity : entities) {
            if (entity.getName().equals(name)) {
                return entity;
            }
        }
        return entities.get(0);
    }
}
