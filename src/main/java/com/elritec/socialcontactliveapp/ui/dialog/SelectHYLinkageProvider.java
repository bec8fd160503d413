/*
 * Adapts a list of Industry items to the wheel picker's LinkageProvider contract as a two-level
 * hierarchy. The given list is the first level and each item's getChildren list is the second. The
 * third level is always an empty list and is hidden.
 */
package com.elritec.socialcontactliveapp.ui.dialog;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.gzuliyujiang.wheelpicker.contract.LinkageProvider;
import com.elritec.socialcontactliveapp.bean.Industry;

import java.util.ArrayList;
import java.util.List;

public class SelectHYLinkageProvider implements LinkageProvider {
    private final List<Industry> data;

    public SelectHYLinkageProvider(List<Industry> data) {
        this.data = data;
    }

    @NonNull
    @Override
    public List<Industry> provideFirstData() {

        return data;
    }

    @NonNull
    @Override
    public List<Industry> linkageSecondData(int firstIndex) {
        // firstIndex indexes the same list that provideFirstData returns, so it must be within its
        // range. For example, index 2 yields the children of the third industry.
        return data.get(firstIndex).getChildren();
    }

    @NonNull
    @Override
    public List<Industry> linkageThirdData(int firstIndex, int secondIndex) {
        return new ArrayList<>();
    }

    /**
     * This and the other two find methods always return 0, so every level opens on its first entry
     * whatever preset value is passed.
     */
    @Override
    public int findFirstIndex(@Nullable Object firstValue) {
        return 0;
    }

    @Override
    public int findSecondIndex(int firstIndex, @Nullable Object secondValue) {
        return 0;
    }

    @Override
    public int findThirdIndex(int firstIndex, int secondIndex, @Nullable Object thirdValue) {
        return 0;
    }

    @Override
    public boolean firstLevelVisible() {
        return true;
    }

    @Override
    public boolean thirdLevelVisible() {
        return false;
    }
}
