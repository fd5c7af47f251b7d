/*
 * Puts a web page inside a tab. The view is inflated from FragmentCommonBinding, and once the
 * activity is created, a BaseWebFragment is given this fragment's url. That BaseWebFragment is
 * then placed into the framelayout container through the child fragment manager.
 */
package com.velratix.oubin.web

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.velratix.kwy.web.R
import com.velratix.kwy.web.databinding.FragmentCommonBinding

class CommonFragment(val url: String) : Fragment() {
    private var binding: FragmentCommonBinding? = null

    /**
     * Runs after onCreateView, so the framelayout container from the binding already exists when
     * the transaction is committed.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val newsFragment = BaseWebFragment()
        newsFragment.url = url
        childFragmentManager.beginTransaction()
            .replace(R.id.framelayout, newsFragment)
            .commitAllowingStateLoss()

        childFragmentManager.beginTransaction()
            .replace(R.id.framelayout, newsFragment)
            .commitAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentCommonBinding.inflate(inflater, container, false)

        return binding?.root
    }
}
