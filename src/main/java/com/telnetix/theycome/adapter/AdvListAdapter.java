/*
 * Binds each ad revenue record to one row of a ListView. getView reuses the recycled row when the
 * list passes one; otherwise it inflates the layout id given to the constructor. It then fills the
 * row's source, revenue, formatted creation time and IP from the record at that position.
 */
package com.telnetix.theycome.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.telnetix.theycome.R;
import com.telnetix.theycome.common.MiniUtil;
import com.telnetix.theycome.vo.AdvRecordVO;

import java.util.Date;
import java.util.List;

/**
 * 广告收益列表: one adv_list_item a record.
 */
public class AdvListAdapter extends ArrayAdapter<AdvRecordVO> {
    /**
     * This is the layout inflated for a row when no recycled view is given; the records themselves
     * are held by ArrayAdapter.
     */
    private final int resourceId;

    public AdvListAdapter(Context context, int resourceId, List<AdvRecordVO> records) {
        super(context, resourceId, records);
        this.resourceId = resourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(resourceId, parent, false);
        AdvRecordVO record = getItem(position);
        ((TextView) view.findViewById(R.id.adSource)).setText(record.getAdSource());
        ((TextView) view.findViewById(R.id.adRevenue)).setText(String.valueOf(record.getAdRevenue()));
        // createTime holds epoch milliseconds.
        String createTime = MiniUtil.formatDate(new Date(Long.parseLong(record.getCreateTime())), "yyyy-MM-dd HH:mm:ss");
        ((TextView) view.findViewById(R.id.createTime)).setText(createTime);
        ((TextView) view.findViewById(R.id.ip)).setText(record.getIpAddress());
        return view;
    }
}
