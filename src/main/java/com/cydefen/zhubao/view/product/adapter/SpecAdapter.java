/*
 * Presents a product's spec groups as rows of selectable tags and keeps the current selection, one
 * tag per row, in two TreeMaps keyed by row position: specList holds the chosen detail ids and
 * specNames holds their names. Every tag click updates both maps, joins the ids in row order with
 * commas and asks the presenter for the matching spec detail for pid. A successful reply sets
 * detailId and is passed to the OnSpecChangeListener. Callers read the selection back through
 * getSpecId, getSpecName, getSpecList and getDetailId.
 */
package com.cydefen.zhubao.view.product.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cydefen.zhubao.R;
import com.cydefen.zhubao.listener.OnRequestListener;
import com.cydefen.zhubao.pojo.SpecBean;
import com.cydefen.zhubao.pojo.SpecDetail;
import com.cydefen.zhubao.presenter.ProductPresenter;
import com.cydefen.zhubao.view.base.InitializedBaseAdapter;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Map;
import java.util.TreeMap;

public class SpecAdapter extends InitializedBaseAdapter<SpecBean> {
    private Context context;
    private int pid;
    private LayoutInflater inflater;
    private ProductPresenter presenter;
    /**
     * A TreeMap keeps entries sorted by row position, so the joined ids always follow row order:
     * row 0 picking id 12 and row 2 picking id 40 gives "12,40" whatever the click order.
     */
    private TreeMap<Integer, Integer> specList = new TreeMap<>();
    private TreeMap<Integer, String> specNames = new TreeMap<>();
    private OnSpecChangeListener onSpecChangeListener;
    /**
     * Stays 0 until the first successful spec lookup.
     */
    private int detailId;

    public SpecAdapter(Context context, ProductPresenter presenter, int pid) {
        super(context);
        this.presenter = presenter;
        this.context = context;
        this.pid = pid;
        inflater = LayoutInflater.from(context);
    }

    public int getDetailId() {
        return detailId;
    }

    public void setOnSpecChangeListener(OnSpecChangeListener onSpecChangeListener) {
        this.onSpecChangeListener = onSpecChangeListener;
    }

    @Override
    protected View getView(int pos, View view, SpecBean specVosBean) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            // The holder is cached, but the tag adapter below is recreated on each bind because
            // the row may now show another spec group.
            view = LayoutInflater.from(context).inflate(R.layout.adapter_spec, null, false);
            viewHolder.specName = (TextView) view.findViewById(R.id.specName);
            viewHolder.tagLayout = (TagFlowLayout) view.findViewById(R.id.tagLayout);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.specName.setText(specVosBean.getMain().getName());
        viewHolder.tagLayout.setAdapter(new TagAdapter<SpecBean.DetailVo>(specVosBean.getDetail()) {
            @Override
            public View getView(FlowLayout parent, int position, SpecBean.DetailVo detailBean) {
                View tagView = LayoutInflater.from(context).inflate(R.layout.adapter_tag, null, false);
                TextView specTag = (TextView) tagView.findViewById(R.id.specTag);
                specTag.setText(detailBean.getName());
                return tagView;
            }
        });

        viewHolder.tagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Clicking the tag already selected in this row clears the row's selection.
                // Clicking any other tag in the row replaces the selection, since put overwrites
                // the entry for pos.
                if (specList.containsKey(pos) && specList.get(pos) == specVosBean.getDetail().get(position).getId()) {
                    // Both maps are cleared for the row so names and ids stay in step.
                    specList.remove(pos);
                    specNames.remove(pos);
                    StringBuilder sb = new StringBuilder();
                    int index = 0;
                    for (Map.Entry<Integer, Integer> entry : specList.entrySet()) {
                        if (index != 0) {
                            sb.append(",");
                        }
                        sb.append(entry.getValue());
                        index++;
                    }
                    // detailId and the listener change only on success, so a failed request leaves
                    // the previous detail in place.
                    presenter.pspace(sb.toString(), pid, new OnRequestListener<SpecDetail>() {
                        @Override
                        public void onRequestSuccess(SpecDetail object) {
                            detailId = object.getId();
                            if (onSpecChangeListener != null) {
                                onSpecChangeListener.onSpecChange(object);
                            }
                        }
                    });
                    Log.i("spec", "spec1:" + sb.toString());
                } else {
                    // The id and name are stored under the same row key, which keeps getSpecName
                    // aligned with getSpecId.
                    specList.put(pos, specVosBean.getDetail().get(position).getId());
                    specNames.put(pos, specVosBean.getDetail().get(position).getName());
                    StringBuilder sb = new StringBuilder();
                    int index = 0;
                    for (Map.Entry<Integer, Integer> entry : specList.entrySet()) {
                        if (index != 0) {
                            sb.append(",");
                        }
                        sb.append(entry.getValue());
                        index++;
                    }
                    // This is the same lookup as in the deselect branch, now with the new tag
                    // included in the id list.
                    presenter.pspace(sb.toString(), pid, new OnRequestListener<SpecDetail>() {
                        @Override
                        public void onRequestSuccess(SpecDetail object) {
                            detailId = object.getId();
                            if (onSpecChangeListener != null) {
                                onSpecChangeListener.onSpecChange(object);
                            }
                        }
                    });
                    Log.i("spec", "spec2:" + sb.toString());

                }
                return false;
            }
        });
        return view;
    }

    /**
     * Joins the selected names in row order with commas; the result is empty when nothing is
     * selected.
     */
    public String getSpecName() {
        StringBuilder sb = new StringBuilder();
        int index = 0;
        for (Map.Entry<Integer, String> entry : specNames.entrySet()) {
            if (index != 0) {
                sb.append(",");
            }
            sb.append(entry.getValue());
            index++;
        }
        return sb.toString();
    }

    /**
     * Builds the same comma-separated id string that is sent to the presenter on each click.
     */
    public String getSpecId() {
        StringBuilder sb = new StringBuilder();
        int index = 0;
        for (Map.Entry<Integer, Integer> entry : specList.entrySet()) {
            if (index != 0) {
                sb.append(",");
            }
            sb.append(entry.getValue());
            index++;
        }
        return sb.toString();
    }

    class ViewHolder {
        TextView specName;
        TagFlowLayout tagLayout;
    }

    /**
     * Returns the live map itself, so changes made by the caller alter the selection that later
     * clicks and getSpecId build on.
     */
    public Map<Integer, Integer> getSpecList() {
        return specList;
    }

    /**
     * Receives the looked-up spec detail after each successful lookup triggered by a tag click.
     */
    public interface OnSpecChangeListener {
        void onSpecChange(SpecDetail specDetail);
    }
}
