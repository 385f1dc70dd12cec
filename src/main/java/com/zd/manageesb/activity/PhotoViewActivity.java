/*
 * A full-screen image pager. initData takes the start index, the image paths and the image names
 * from the launching intent, hands the paths and names to MyViewPagerAdapter, and opens the pager
 * at the chosen index.
 */
package com.zd.manageesb.activity;

import android.content.Intent;

import butterknife.BindView;

import com.zd.manageesb.R;
import com.zd.manageesb.adapter.MyViewPagerAdapter;
import com.zd.manageesb.adapter.PhotoViewPager;

import java.util.ArrayList;

public class PhotoViewActivity extends BaseActivity {

    @BindView(R.id.photoView)
    PhotoViewPager photoView;
    /**
     * Defaults to 0 when the intent carries no 'index' extra.
     */
    public int index; //接受传递过来的图片的位置
    public ArrayList<String> imageList; //接受传递过来的所有图片的路径
    public ArrayList<String> imagesName;
    @Override
    public String setTitleInitLayout() {
        return null;
    }

    @Override
    public int returnLayoutResID() {
        return R.layout.activity_photo_view;
    }

    @Override
    public void initData() {
        //获取并解析传递过来的数据
        Intent intent = getIntent();
        //得到传递过来的点击哪张图片的位置
        index = intent.getIntExtra("index", 0);
        //得到传递过来的图片的地址
        imageList = intent.getStringArrayListExtra("imageList");
        // The key is 'imageName'. If the intent has no extra under that key, this list is null.
        imagesName = intent.getStringArrayListExtra("imageName");
        //给ViewPager设置准备条数
        photoView.setOffscreenPageLimit(2);
        //将解析到的数据传递给适配器类，并创建适配器
        MyViewPagerAdapter mAdapter = new MyViewPagerAdapter(this,imageList,imagesName);
        //给ViewPager设置适配器
        photoView.setAdapter(mAdapter);
        //给ViewPager设置当前位置
        photoView.setCurrentItem(index);
    }
}
