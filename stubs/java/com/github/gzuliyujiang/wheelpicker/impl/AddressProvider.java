// Stand-in for AndroidPicker's AddressProvider (com.github.gzuliyujiang.wheelpicker), not served by any registry:
// provinces, their cities and the cities' counties for a LinkageWheelLayout; values are found by name or code.
package com.github.gzuliyujiang.wheelpicker.impl;

import com.github.gzuliyujiang.wheelpicker.contract.LinkageProvider;
import com.github.gzuliyujiang.wheelpicker.entity.AddressEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;

import java.util.ArrayList;
import java.util.List;

public class AddressProvider implements LinkageProvider {
    /** Modes: 0 province-city-county, 1 province-city, 2 city-county. */
    private final int addressMode;
    private final List<ProvinceEntity> data;

    public AddressProvider(List<ProvinceEntity> data, int addressMode) {
        this.data = data;
        this.addressMode = addressMode;
    }

    @Override
    public boolean firstLevelVisible() {
        return addressMode != 2;
    }

    @Override
    public boolean thirdLevelVisible() {
        return addressMode != 1;
    }

    @Override
    public List<ProvinceEntity> provideFirstData() {
        return data;
    }

    @Override
    public List<CityEntity> linkageSecondData(int firstIndex) {
        return firstIndex < data.size() ? data.get(firstIndex).getCityList() : new ArrayList<>();
    }

    @Override
    public List<CountyEntity> linkageThirdData(int firstIndex, int secondIndex) {
        List<CityEntity> cities = linkageSecondData(firstIndex);
        return secondIndex < cities.size() ? cities.get(secondIndex).getCountyList() : new ArrayList<>();
    }

    @Override
    public int findFirstIndex(Object firstValue) {
        return find(data, firstValue);
    }

    @Override
    public int findSecondIndex(int firstIndex, Object secondValue) {
        return find(linkageSecondData(firstIndex), secondValue);
    }

    @Override
    public int findThirdIndex(int firstIndex, int secondIndex, Object thirdValue) {
        return find(linkageThirdData(firstIndex, secondIndex), thirdValue);
    }

    private static int find(List<? extends AddressEntity> list, Object value) {
        for (int i = 0; value != null && i < list.size(); i++) {
            if (value.equals(list.get(i).getName()) || value.equals(list.get(i).getCode())) {
                return i;
            }
        }
        return 0;
    }
}
