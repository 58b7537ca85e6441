/*
 * Base fragment that builds its binding and ViewModel from the subclass's type arguments and runs
 * the subclass hooks in a fixed order. onCreateView inflates the binding through its static
 * inflate method; onViewCreated then fetches the ViewModel and calls initView, createObserver and
 * initData; the first onResume calls lazyLoadData. replaceFragment opens another fragment as its
 * own page through BaseReplaceFragmentActivity.
 */
package com.jingling.mvvm.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.jingling.mvvm.ui.BaseReplaceFragmentActivity
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import java.lang.reflect.ParameterizedType

/**
 * Fragment with a ViewModel and a data binding, both made from the type arguments.
 */
abstract class BaseDbFragment<VM : BaseViewModel, DB : ViewDataBinding> : Fragment() {

    lateinit var mActivity: AppCompatActivity
    lateinit var mViewModel: VM
    lateinit var mDatabind: DB

    private var isFirstResume = true

    abstract fun initView(savedInstanceState: Bundle?)

    open fun createObserver() {}

    open fun initData() {}

    // Runs once, on the first onResume
    open fun lazyLoadData() {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host is not an AppCompatActivity.
        mActivity = context as AppCompatActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Index 1 is DB, and that class must declare a static inflate(LayoutInflater, ViewGroup,
        // boolean), or getMethod throws.
        val bindingClass = typeArgument(1)
        @Suppress("UNCHECKED_CAST")
        mDatabind = bindingClass.getMethod(
            "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
        ).invoke(null, inflater, container, false) as DB
        // Ties the layout's LiveData to the view's lifecycle, so the bound observers stop when the
        // view is destroyed even while the fragment lives on.
        mDatabind.lifecycleOwner = viewLifecycleOwner
        return mDatabind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment, so a recreated view gets the same ViewModel instance back.
        @Suppress("UNCHECKED_CAST")
        mViewModel = ViewModelProvider(this).get(typeArgument(0) as Class<VM>)
        // These three hooks run every time a view is created, so they run again after view
        // recreation, while lazyLoadData does not.
        initView(savedInstanceState)
        createObserver()
        initData()
    }

    override fun onResume() {
        super.onResume()
        // isFirstResume lives on the fragment, not the view, so lazyLoadData runs once per
        // fragment instance.
        if (isFirstResume) {
            isFirstResume = false
            lazyLoadData()
        }
    }

    /**
     * Requires the concrete class to extend BaseDbFragment directly with concrete type arguments;
     * otherwise one of these casts throws.
     */
    private fun typeArgument(index: Int): Class<*> =
        (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[index] as Class<*>

    /**
     * True once the view is gone or the activity is finishing; safe to call off the main thread.
     */
    fun isFragmentDestroy(): Boolean {
        val activity = activity
        return view == null || activity == null || activity.isFinishing || activity.isDestroyed
    }

    /**
     * Opens [fragment] with [bundle] as its arguments in a new page.
     */
    fun replaceFragment(fragment: Fragment, bundle: Bundle?) {
        // Replaces any arguments the fragment already had, and a null bundle clears them.
        fragment.arguments = bundle
        BaseReplaceFragmentActivity.replaceFragment(fragment, mActivity)
    }
}
