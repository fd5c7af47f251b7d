package com.quadalia.baccha.activity

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import oOOoo0o.o0o00ooO.oo0Oo00o

abstract class BaseActivity<VB : oo0Oo00o> : AppCompatActivity() {
    protected lateinit var binding: VB

    protected abstract fun inflateBinding(inflater: LayoutInflater): VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateBinding(layoutInflater)
        setContentView(binding.oo0Oo00o())
        initView()
        initData()
    }

    protected abstract fun initView()
    protected abstract fun initData()
}
