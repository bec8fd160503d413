// Stand-in for AndroidPicker's AddressJsonParser (com.github.gzuliyujiang.wheelpicker), not served by any registry:
// parses a JSON array of provinces (cities and counties nested under the child fields) with fastjson.
package com.github.gzuliyujiang.wheelpicker.utility;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.github.gzuliyujiang.wheelpicker.entity.AddressEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;

import java.util.ArrayList;
import java.util.List;

public class AddressJsonParser {
    private final Builder b;

    private AddressJsonParser(Builder builder) {
        this.b = builder;
    }

    public List<ProvinceEntity> parseData(String json) {
        List<ProvinceEntity> provinces = new ArrayList<>();
        for (JSONObject p : objects(JSON.parseArray(json))) {
            ProvinceEntity province = fill(new ProvinceEntity(), p, b.provinceCode, b.provinceName);
            for (JSONObject c : objects(p.getJSONArray(b.provinceChild))) {
                CityEntity city = fill(new CityEntity(), c, b.cityCode, b.cityName);
                for (JSONObject d : objects(c.getJSONArray(b.cityChild))) {
                    city.getCountyList().add(fill(new CountyEntity(), d, b.countyCode, b.countyName));
                }
                province.getCityList().add(city);
            }
            provinces.add(province);
        }
        return provinces;
    }

    private static List<JSONObject> objects(JSONArray array) {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.size(); i++) {
            list.add(array.getJSONObject(i));
        }
        return list;
    }

    private static <T extends AddressEntity> T fill(T entity, JSONObject json, String codeField, String nameField) {
        entity.setCode(json.getString(codeField));
        entity.setName(json.getString(nameField));
        return entity;
    }

    public static class Builder {
        private String provinceCode = "code", provinceName = "name", provinceChild = "children";
        private String cityCode = "code", cityName = "name", cityChild = "children";
        private String countyCode = "code", countyName = "name";

        public Builder provinceCodeField(String field) {
            provinceCode = field;
            return this;
        }

        public Builder provinceNameField(String field) {
            provinceName = field;
            return this;
        }

        public Builder provinceChildField(String field) {
            provinceChild = field;
            return this;
        }

        public Builder cityCodeField(String field) {
            cityCode = field;
            return this;
        }

        public Builder cityNameField(String field) {
            cityName = field;
            return this;
        }

        public Builder cityChildField(String field) {
            cityChild = field;
            return this;
        }

        public Builder countyCodeField(String field) {
            countyCode = field;
            return this;
        }

        public Builder countyNameField(String field) {
            countyName = field;
            return this;
        }

        public AddressJsonParser build() {
            return new AddressJsonParser(this);
        }
    }
}
