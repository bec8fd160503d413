package com.elritec.socialcontactliveapp.util;

import android.app.Activity;
import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bradanix.gxqlibrary.AppManager;
import com.bradanix.gxqlibrary.YLog;
import com.elritec.socialcontactliveapp.bean.EventManager;
import com.elritec.socialcontactliveapp.ui.main.view.MainActivity;
import com.github.gzuliyujiang.wheelpicker.entity.AddressEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;
import com.github.gzuliyujiang.wheelpicker.impl.AssetAddressLoader;
import com.github.gzuliyujiang.wheelpicker.utility.AddressJsonParser;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The device's location through AMap. The first getInstance starts locating, and so does the
 * first of each new main screen when no success is kept (a screen's onDestroy removes sticky
 * events), with a new instance: that screen builds its pages on the success that follows. Each
 * fix is matched by name against the address list (assets/city.json) into the current province,
 * city and county, then OnLocationSuccess is posted, sticky: the main screen may open after the
 * fix. Screens may replace the current entities with a picked area.
 */
public class LocationUtil implements AMapLocationListener {

    private static LocationUtil instance;

    public ProvinceEntity curProvinceEntity;
    public CityEntity curCityEntity;
    public CountyEntity curCountyEntity;

    private AMapLocation curAMapLocation;
    private AMapLocationClient client;
    /** The main screen that asked last; the others that call getInstance only read the area. */
    private WeakReference<Activity> asker = new WeakReference<>(null);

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
        Activity current = AppManager.getInstance().currentActivity();
        if (instance == null || current instanceof MainActivity && current != instance.asker.get()
                && EventBus.getDefault().getStickyEvent(EventManager.OnLocationSuccess.class) == null) {
            instance = new LocationUtil();
        }
        if (current instanceof MainActivity) {
            instance.asker = new WeakReference<>(current);
        }
        return instance;
    }

    public AMapLocation getCurAMapLocation() {
        return curAMapLocation;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        if (location == null || location.getErrorCode() != AMapLocation.LOCATION_SUCCESS) {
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
