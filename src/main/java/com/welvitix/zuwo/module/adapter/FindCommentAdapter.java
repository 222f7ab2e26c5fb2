/*
 * Shows comments in a BaseAdapter list. setCommentModels swaps in the list and redraws, and
 * getView binds each FindCommentModel into a recycled item_comment row: the author's nickname,
 * badge, avatar, comment text, age label and sex styling. Tapping the avatar opens
 * PersonHomeActivity with the author's id, gated by the isGoHome flag and the login state.
 * getAgeList turns the author's age value into the label shown in the row.
 */
package com.welvitix.zuwo.module.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvitix.zuwo.R;
import com.welvitix.zuwo.model.UserInfoManager;
import com.welvitix.zuwo.module.activity.PersonHomeActivity;
import com.welvitix.zuwo.module.model.FindCommentModel;
import com.welvitix.zuwo.utils.ImageUtils;
import com.welvitix.zuwo.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FindCommentAdapter extends BaseAdapter {

    /**
     * Backing list. It may be null until setCommentModels runs, and getCount treats that as zero
     * rows.
     */
    List<FindCommentModel> commentModels;

    /**
     * Lets an avatar tap open the profile. It is true by default and changed through setGoHome.
     */
    boolean isGoHome = true;

    public void setCommentModels(List<FindCommentModel> commentModels) {
        this.commentModels = commentModels;
        // Without this the list keeps drawing the old row count and content after the reference is
        // replaced.
        notifyDataSetChanged();
    }

    public Context mContext;

    public FindCommentAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        // Zero rows while no list is set, so the adapter can be attached before data arrives.
        return commentModels != null ? commentModels.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return commentModels.get(position);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder ;
        // A new row inflates item_comment and looks up its child views once, caching them in a
        // ViewHolder stored as the row's tag. A recycled row takes the holder back from the tag
        // instead of searching again.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_comment, null);
            viewHolder = new ViewHolder();
            viewHolder.txtName = convertView.findViewById(R.id.txt_name);
            viewHolder.txtContent = convertView.findViewById(R.id.txt_intro);
            viewHolder.ivAvatar = convertView.findViewById(R.id.iv_avator);
            viewHolder.ll_reply=convertView.findViewById(R.id.ll_reply);
            viewHolder.txt_replay=convertView.findViewById(R.id.txt_replay);
            viewHolder.txtAgeStatus=convertView.findViewById(R.id.txt_user_time);
            viewHolder.iv_delete=convertView.findViewById(R.id.iv_delete);
            viewHolder.iv_vip = convertView.findViewById(R.id.iv_vip);
            viewHolder.ivSex = convertView.findViewById(R.id.iv_sex);
            viewHolder.ll_find_sex=convertView.findViewById(R.id.ll_find_sex);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder)convertView.getTag();
        }
        final FindCommentModel model=commentModels.get(position);
        viewHolder.txtName.setText(model.user.getNickname());
        // The badge shows only when is_authenticated equals 1. Any other value hides it with GONE,
        // so it takes no space.
        viewHolder.iv_vip.setVisibility(model.user.getIs_authenticated()==1?View.VISIBLE:View.GONE);
        // Hidden on every bind, so a recycled row never shows a reply area.
        viewHolder.ll_reply.setVisibility(View.GONE);

        ImageUtils.loadImage(mContext,model.user.getAvatar(),viewHolder.ivAvatar);
        viewHolder.txtContent.setText(model.content);

        viewHolder.ivAvatar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // A guest, or anyone after setGoHome(false), only gets a prompt. The profile opens
                // only for a logged-in user.
                if(!isGoHome||!UserInfoManager.getInstance().isUserLogin()){
                    ToastUtils.show("登录窥探TA的主页");
                }else{
                    Intent intent = new Intent(mContext, PersonHomeActivity.class);
                    // The numeric id is turned into a String extra under userid, the same key the
                    // other adapters here pass to PersonHomeActivity.
                    intent.putExtra("userid", "" + model.user.getApp_user_id());
                    mContext.startActivity(intent);
                }
            }
        });


        // The label comes from getAgeList, which yields null for an age outside its buckets.
        viewHolder.txtAgeStatus.setText(getAgeList(model.user.getAge()));
        // Comparing from the literal keeps a null sex from throwing. Null, or any value other than
        // male, gets the women icon and background.
        if ("male".equals(model.user.getSex())){
            viewHolder.ivSex.setImageResource(R.drawable.ic_male);
            viewHolder.ll_find_sex.setBackgroundResource(R.drawable.shape_find_male);
        }else {
            viewHolder.ll_find_sex.setBackgroundResource(R.drawable.shape_find_women);
            viewHolder.ivSex.setImageResource(R.drawable.ic_women);
        }

        return convertView;
    }

    static class ViewHolder {
        ImageView ivAvatar;
        ImageView iv_delete;
        TextView txtName;
        TextView txtContent;
        TextView time;
        LinearLayout ll_reply;
        TextView txt_replay;
        TextView txtAgeStatus;
        ImageView ivSex;
        ImageView iv_vip;
        LinearLayout ll_find_sex;
    }

    public void setOnDelete(OnClickDeleteListener delete){
        this.onDelete=delete;
    }

    /**
     * Takes effect on the next avatar tap, even for rows already bound, because the click listener
     * reads the field when clicked.
     */
    public void setGoHome(boolean isGoHome) {
        this.isGoHome = isGoHome;
    }

    public interface OnClickDeleteListener{
        void onDelete(String id);
    }
    OnClickDeleteListener onDelete;

    // Maps a birth-year bucket to its display label
    public String getAgeList(int age){
        // The map is rebuilt on every call and only exact keys match. For example, 1990 gives 90后,
        // while 1992 or any unlisted value gets null from Map.get.
        Map<Integer ,String> map = new HashMap<>();
        map.put(0,"不限");
        map.put(1970,"70后");
        map.put(1975,"75后");
        map.put(1980,"80后");
        map.put(1985,"85后");
        map.put(1990,"90后");
        map.put(1995,"95后");
        map.put(2000,"00后");
        return map.get(age);
    }
}
