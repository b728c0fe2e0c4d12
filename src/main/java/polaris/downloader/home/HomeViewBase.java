/*
 * Abstract RelativeLayout base for the home screen: subclasses must accept bookmark data and a
 * drag-block flag. The container getters and the data-loaded listener hook have do-nothing
 * defaults for subclasses to override.
 */
package polaris.downloader.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import listener.DataLoadedListener;

import app.model.BookmarkUpdate;

/**
 * 类描述：应用首页
 */
public abstract class HomeViewBase extends RelativeLayout {

    public HomeViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeViewBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 设置数据
     *
     * @param update 数据
     */
    public abstract void setData(BookmarkUpdate update);

    /**
     * 设置表格是否允许拖拽
     */
    public abstract void setDragGridViewBlocked(boolean block);

    /**
     * 返回内容容器
     */
    public ViewGroup getContainer() {
        // Null means there is no content container unless a subclass overrides this.
        return null;
    }

    /**
     * 返回信息条容器
     */
    public ViewGroup getInfoBarContainer() {
        return null;
    }

    /**
     * The listener is ignored by this default.
     */
    public void setDataLoadedListener(DataLoadedListener baseListener){

    }
}
