/*
 * Lets the user drag a content child vertically over a menu child using ViewDragHelper, while its
 * horizontal position stays fixed. onTouchEvent passes events to the helper and also shows the
 * menu after a downward move of more than 10 pixels. On release, the content settles back to the
 * position recorded at layout and the menu is hidden, with computeScroll driving the animation.
 */
package com.dralelix.android.ycpai.widget;

import android.content.Context;
import android.graphics.Point;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class VDHLayout extends FrameLayout {

	 ViewDragHelper dragHelper;
	    Point originalPosition = new Point();
	    View contentView, menuView;
	    private Context context;
	    private int currentX = 0;
	    private int currentY = 0;
	    private int previousX = 0;
	    private int previousY = 0;
	    boolean wasDragged = false;
 private boolean disallowIntercept = false;
	    public VDHLayout(Context context, AttributeSet attrs){
			super(context, attrs);
			this.context = context;
			
			dragHelper = ViewDragHelper.create(this, 1.0f, new ViewDragHelper.Callback() {
	        @Override
	        public boolean tryCaptureView(View child, int pointerId) {
	            // Only the content child can be captured; touches on any other child start no
	            // drag.
	            return child == contentView;
	        }

	        @Override
	        public int clampViewPositionHorizontal(View child, int left, int dx) {
	            // 返回left，不左右移动
	            return child.getLeft();
	        }

	        @Override
	        public int clampViewPositionVertical(View child, int top, int dy) {
	            //返回上下移动距离
	            return top;
	        }

	        @Override
	        public int getViewHorizontalDragRange(View child) {
	            //返回拖动的水平范围
	            return getMeasuredWidth() - child.getMeasuredWidth();
	        }

	        @Override
	        public int getViewVerticalDragRange(View child) {
	            //垂直返回拖动范围
	            return getMeasuredHeight() - child.getMeasuredHeight();
	        }

	        @Override
	        public void onViewReleased(View releasedChild, float xvel, float yvel) {

	            // Settles back only after a downward fling or when the content's top is above this
	            // layout's top; in any other case it stays where it was released.
	            if(releasedChild == contentView && (yvel > 0 || contentView.getTop() < 0)){
	            	//释放时的逻辑，正常情况下，view应该从当前位置复位到原点。即竖直方向回到上限制
	                dragHelper.settleCapturedViewAt(originalPosition.x, originalPosition.y);
	                menuView.setVisibility(View.INVISIBLE);
	                wasDragged = false;
	                invalidate();
	            }
	        }
	    });
		
		}

	    @Override
	    public boolean onInterceptTouchEvent(MotionEvent ev) {
	    	// 交给ViewDragHelper处理
	        return dragHelper.shouldInterceptTouchEvent(ev);
	    }
	    @Override
	    public boolean onTouchEvent(MotionEvent event){
	    	//同样的，交给ViewDragHelper处理
    		dragHelper.processTouchEvent(event);
    		currentX = (int)event.getX();
    		currentY = (int)event.getY();
    		switch (event.getAction()) {
    		case MotionEvent.ACTION_DOWN:
    			previousX = currentX;
    			previousY = currentY;
    			break;
    		case MotionEvent.ACTION_MOVE:
    			int deltaX = currentX -previousX;
    			int deltaY = currentY -previousY;
    			// A downward move of more than 10 pixels shows the menu and records the drag for
    			// setVDHOncListener.
    			if (deltaY > 10 ) {
    				menuView.setVisibility(VISIBLE);
    				wasDragged = true;
    			}
    			// These assignments equal the old values, so previousX and previousY stay at the
    			// down point and the deltas are total offsets: a down at y 200 and a move to y 215
    			// gives 15, which shows the menu.
    			previousX = currentX -deltaX;
    			previousY = currentY -deltaY;
    			break;
    		default:
    			break;
    		}
    		
    		return true;
    	}
	    @Override
	    public void computeScroll(){
	    	// Each frame moves the settle animation one step and requests another draw until the
	    	// helper reports it is done.
	    	if(dragHelper.continueSettling(true)){
        		invalidate();
        	}
	    	
        }
	    
	    @Override
	    protected void onLayout(boolean changed, int left, int top, int right, int bottom)
	    {
	      super.onLayout(changed, left, top, right, bottom);
	      // Records the content's laid-out position on every layout pass as the settle target;
	      // contentView must already be assigned by then.
	      originalPosition.x = this.contentView.getLeft();
	      originalPosition.y = this.contentView.getTop();
	    }

	    protected void onFinishInflate() {
	        super.onFinishInflate();
	        if(getChildCount() >= 2) {
	            // Child index 2 is treated as the content and index 1 as the menu; this class
	            // never refers to index 0.
	            contentView = getChildAt(2);
	            menuView = getChildAt(1);
	        }
	    }
	    
	    public void setVDHOncListener(){
	    	// Three cases: if the menu is showing, both views are hidden; if only the content is
	    	// showing, it is hidden; if neither is showing, the content returns, along with the
	    	// menu if a drag had revealed it.
	    	if(this.menuView.getVisibility() == View.VISIBLE){
	    		this.menuView.setVisibility(View.INVISIBLE);
	    		this.contentView.setVisibility(View.INVISIBLE);
	    	}else{
	    		if(this.contentView.getVisibility() == View.VISIBLE){
	    			this.contentView.setVisibility(View.INVISIBLE);
	    		}else{
	    			if(this.wasDragged){
	    				this.menuView.setVisibility(View.VISIBLE);
	    			}
	    			this.contentView.setVisibility(View.VISIBLE);
	    		}
	    	    
	    	}

	    }
	   
	    public void requestDisallowInterceptTouchEvent( boolean disallowIntercept) 
	    { 
	        this.disallowIntercept= disallowIntercept; 
	        super.requestDisallowInterceptTouchEvent(disallowIntercept);
	    } 

	    public boolean dispatchTouchEvent(MotionEvent ev) 
	    { 
	        boolean b = true; 

	        // For multi-touch events while a child blocks interception, interception is re-allowed
	        // for this one dispatch and then restored, so the drag helper still sees the extra
	        // pointers.
	        if (ev.getPointerCount() > 1 && disallowIntercept) 
	        { 
	            requestDisallowInterceptTouchEvent(false); 
	            b = super.dispatchTouchEvent(ev);
	            requestDisallowInterceptTouchEvent(true); 
	        } 
	        else  
	        { 
	            b = super.dispatchTouchEvent(ev); 
	        } 

	        return b; 
	    } 
}
