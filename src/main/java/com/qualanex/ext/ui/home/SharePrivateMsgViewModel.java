/*
 * Tracks which recipient ids are selected for sharing and the current search text, exposing both
 * to the activity through LiveData.
 */
package com.qualanex.ext.ui.home;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

public final class SharePrivateMsgViewModel extends ViewModel {

    private List<String> selectedIds = new ArrayList<>();

    private MutableLiveData<String> searchText = new MutableLiveData<>();

    private MutableLiveData<Integer> selectedCount = new MutableLiveData<>();

    public final MutableLiveData<String> getSearchText() {
        return searchText;
    }

    public final MutableLiveData<Integer> getSelectedCount() {
        return selectedCount;
    }

    /**
     * Adds the id if absent and removes it if present, so the list never holds a duplicate; every
     * toggle then posts a new count so observers run again.
     */
    public final void toggleSelection(String id) {
        if (selectedIds.contains(id)) {
            selectedIds.remove(id);
        } else {
            selectedIds.add(id);
        }
        Integer value = selectedCount.getValue();
        selectedCount.setValue((value == null ? 0 : value) + 1);
    }

    /**
     * Returns the list field itself, which the activity hands straight to ChatHelper when sending.
     */
    public final List<String> getSelectedIds() {
        return selectedIds;
    }
}
