/*
 * Shows reply comments in a list, one row per comment. Each row is inflated from the reply item
 * layout and cached through ViewHolder in the view's tag. It is then filled with the author's
 * formatted name plus a colon, the content, and a time label from formatTime. The adapter keeps
 * the list handed to the constructor, and addComments appends to that same list and then redraws.
 * formatTime turns the stored creation string into relative text, and switches to a month-day
 * clock format once the comment is more than seven days old.
 */
package com.galvovex.product.comment.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galvovex.product.R;
import com.galvovex.product.comment.bean.Comment;
import com.galvovex.product.provider.CommentPraiseProvider;
import com.galvovex.product.util.DateUtils;
import com.galvovex.product.util.DensityUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ReplyCommentAdapter extends BaseAdapter {
	private ForegroundColorSpan authorColor;
	private ForegroundColorSpan contentColor;
	private ForegroundColorSpan timeColor;
	private RelativeSizeSpan smallSizeSpan;

	private Context context;
	private CommentPraiseProvider dataProvider;
	private String sessionKey;
	private ArrayList<Comment> comments = new ArrayList<Comment>();
	private ArrayList<Comment> pendingComments = new ArrayList<Comment>();
	private String commentLabel = "评论";
	private boolean enabledFlag = false;
	private boolean visibleFlag = true;
	private Animation likeAnimation;

	public ReplyCommentAdapter(Context context, ArrayList<Comment> data) {
		// The caller's list object itself is kept, so addComments and any outside change to that
		// list alter the same rows.
		this.comments = data;
		this.context = context;
		this.dataProvider = new CommentPraiseProvider(context);
		this.sessionKey = sessionKey;
		likeAnimation = AnimationUtils.loadAnimation(context, R.anim.dianzan);
		initSpans();
	}

	public void addComments(ArrayList<Comment> comments) {
		// Appends in place to the constructor's list; notifyDataSetChanged makes the list view
		// call getCount and getView again.
		this.comments.addAll(comments);
		notifyDataSetChanged();
	}

	private void initSpans() {

		authorColor = new ForegroundColorSpan(Color.rgb(19, 175, 253));
		contentColor = new ForegroundColorSpan(Color.rgb(51, 51, 51));
		timeColor = new ForegroundColorSpan(Color.rgb(153, 153, 153));
		smallSizeSpan = new RelativeSizeSpan(0.9f);

	}

	@Override
	public int getCount() {
		return comments.size();
	}

	@Override
	public Object getItem(int i) {
		return comments.get(i);
	}

	@Override
	public long getItemId(int i) {
		// The row position doubles as the id, so an id changes when rows are inserted before it.
		return i;
	}

	@Override
	public View getView(int i, View convertView, ViewGroup viewGroup) {
		ViewHolder viewHolder = null;
		// A recycled view without a tag has no holder, so it is inflated fresh just like a null
		// one.
		if (convertView == null || convertView.getTag() == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.xdkb_replycomment_list_item, viewGroup, false);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final Comment comment = comments.get(i);

		viewHolder.textNewcommentAuthor.setText(DensityUtil.formatUserName(comment.getUserName())+":");
		viewHolder.textNewcommentContent.setText(comment.getContent());
		viewHolder.textNewcommentTime.setText(formatTime(comment.getCreated()));

		return convertView;
	}

	private String formatTime(String created) {
		String timeString = "";
		try {
			SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd HH:m:s");
			Date date = s.parse(created);
			// DateUtils computes the relative text against the current clock; the branch below
			// only rewrites results that contain the days-ago marker.
			timeString = DateUtils.getRelativeTime(new Date().getTime(), date.getTime());
			if (timeString != null) {
				if (timeString.contains("天前")) {
					// Takes the digits before the day character: for "10天前" that is "10", and
					// since 10 > 7 the label becomes MM-dd HH:mm, while "5天前" is kept as is.
					int sevenDays = Integer.parseInt(String.valueOf(timeString.substring(0, timeString.indexOf("天"))).trim());
					if (sevenDays > 7) {
						s = new SimpleDateFormat("MM-dd HH:mm");
						timeString = s.format(date);
					}
				}
			}
		} catch (Exception e) {
			// On failure the method returns whatever timeString holds: the empty string if the
			// date did not parse, or the unchanged relative text if only the day count failed.
			e.printStackTrace();
		}
		return timeString;
	}

	static class ViewHolder {
		@Bind(R.id.text_newcomment_author)
		TextView textNewcommentAuthor;
		@Bind(R.id.text_newcomment_time)
		TextView textNewcommentTime;
		@Bind(R.id.text_newcomment_content)
		TextView textNewcommentContent;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

}
