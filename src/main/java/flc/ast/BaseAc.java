/*
 * Lifecycle base for the app's screens. onCreate sets the layout id the subclass returns and binds
 * that layout's root by reflection into mDataBinding. Only after that does it call initView and
 * then initData, so both can use the binding. It also provides a reused progress dialog, banner
 * hosting in a given container and a class-based startActivity. View clicks and adapter item
 * clicks are funnelled into callbacks that do nothing unless overridden.
 */
package flc.ast;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.lang.reflect.ParameterizedType;

import stark.common.basic.event.EventStatProxy;

/**
 * Base of every screen: sets the layout that {@link #onCreate()} names, binds it to the view binding
 * class T, then calls {@link #initView()} and {@link #initData()}. Clicks go to
 * {@link #onClickCallback(View)} and adapter item clicks to {@link #onItemClickCallback}.
 */
public abstract class BaseAc<T extends ViewBinding> extends AppCompatActivity
        implements View.OnClickListener, OnItemClickListener {

    protected T mDataBinding;
    protected Context mContext;
    private ProgressDialog mDialog;

    public abstract int onCreate();

    public abstract void initView();

    public abstract void initData();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(onCreate());
        // Child 0 of android.R.id.content is the root of the layout just set, which is what the
        // binding's bind method expects.
        mDataBinding = bind(findViewById(android.R.id.content));
        initView();
        initData();
    }

    @SuppressWarnings("unchecked")
    private T bind(ViewGroup content) {
        // Reads T from the generic superclass, so a screen must extend BaseAc<SomeBinding>
        // directly. One level further down, the superclass is not a ParameterizedType and this
        // cast throws.
        Class<?> type = (Class<?>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            return (T) type.getMethod("bind", View.class).invoke(null, content.getChildAt(0));
        } catch (ReflectiveOperationException e) {
            // Any reflective failure, such as a binding without a static bind(View), stops the
            // screen with an IllegalStateException.
            throw new IllegalStateException(e);
        }
    }

    protected void getStartEvent1(ViewGroup container) {
        EventStatProxy.getInstance().showBanner(this, container);
    }

    protected void getStartEvent5(ViewGroup container) {
        EventStatProxy.getInstance().showBanner(this, container);
    }

    /**
     * One ProgressDialog is created on first use and then reused. The user cannot dismiss it, so
     * each showDialog needs a matching dismissDialog.
     */
    protected void showDialog(String msg) {
        if (mDialog == null) {
            mDialog = new ProgressDialog(this);
            mDialog.setCancelable(false);
        }
        mDialog.setMessage(msg);
        mDialog.show();
    }

    protected void dismissDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    protected void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    @Override
    public void onClick(View v) {
        onClickCallback(v);
    }

    public void onClickCallback(View v) {
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        onItemClickCallback(adapter, view, position);
    }

    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
    }
}
