/*
 * Lists each sport type from Conts.sportTypes as a row that shows its display name. A tap opens
 * SportActivity for that type and reports an analytics event.
 */
package com.priralio.common.ui.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.priralio.common.R;
import com.priralio.common.base.BaseFragment;
import com.priralio.common.ui.activity.SportActivity;
import com.priralio.common.utils.CommUtils;
import com.priralio.common.utils.Conts;
import com.priralio.common.utils.ServiceUtills;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Record tab: the sport types; a tap opens that sport's calendar.
 */
public class RecordFragment extends BaseFragment {

    RecyclerView rv_list;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_record;
    }

    @Override
    protected void initView(View view) {
        rv_list = view.findViewById(R.id.rv_list);
        // The LinearLayoutManager gives a single vertical column, with one row per type.
        rv_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        TypeAdapter typeAdapter = new TypeAdapter();
        rv_list.setAdapter(typeAdapter);
        typeAdapter.setOnItemClickListener((adapter, v, position) -> {
            Intent intent = new Intent(getActivity(), SportActivity.class);
            // The "type" extra is the raw type string, not its display name, which is the same key
            // that ServiceUtills.getTypeName maps.
            intent.putExtra("type", typeAdapter.getItem(position));
            startActivity(intent);
            // The event name is the prefix plus the raw type, e.g. a type "run" gives
            // event_recordfragment_run; it is reported after the activity starts.
            CommUtils.report("event_recordfragment_" + typeAdapter.getItem(position));
        });
    }

    @Override
    protected void initData() {

    }

    public class TypeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public TypeAdapter() {
            // Arrays.asList returns a fixed-size list, so the types are copied into an ArrayList
            // that the adapter can change.
            super(R.layout.item_list_record, new ArrayList<>(Arrays.asList(Conts.sportTypes)));
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, String item) {
            baseViewHolder.setText(R.id.tv_name, ServiceUtills.getTypeName(item));
        }
    }
}
