/*
 * Builds a tool menu of seven image-and-text buttons, setting each label and icon in code and
 * giving each a click handler. Native tools open their own activity; the others open WebActivity
 * with "url" and "tittle" extras. The video and VIP entries append the signed-in user's nickname
 * from PublicData.AuthUser, URI-encoded, as an auth query parameter, so that user must be set
 * before those buttons are tapped.
 */
package net.renvalia.silkagebox.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.renvalia.silkagebox.R;
import net.renvalia.silkagebox.activity.KDNiaoActivity;
import net.renvalia.silkagebox.activity.QrCodeActivity;
import net.renvalia.silkagebox.activity.ShortUrlActivity;
import net.renvalia.silkagebox.activity.WebActivity;
import net.renvalia.silkagebox.bean.PublicData;
import net.renvalia.silkagebox.view.ImgTextButton;

public class BoxFragment extends Fragment {
    private ImgTextButton imgbtnQrcode;
    private ImgTextButton imgbtnVideo;
    private ImgTextButton imgKDNiao;
    private ImgTextButton imgbtnLove;
    private ImgTextButton imgbtnShortUrl;
    private ImgTextButton imgbtnVipVideo;
    private ImgTextButton imgbtnKingCard;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_box,container,false);
        initControls(view);
        return view;
    }

    /**
     * Each id must exist in fragment_box; if one is missing, findViewById returns null and the
     * setText call right after it throws.
     */
    private void initControls(View view) {
        imgbtnQrcode = view.findViewById(R.id.imgbtnQrcode);
        imgbtnQrcode.setText("二维码转换");
        imgbtnQrcode.setImgResource(R.drawable.ic_qrcode);

        imgbtnQrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context passed here only resolves the target class; Fragment.startActivity
                // launches through the host activity, so the activity or application context gives
                // the same result.
                Intent intent = new Intent(getActivity(),QrCodeActivity.class);
                startActivity(intent);
            }
        });

        imgbtnVideo = view.findViewById(R.id.imgbtnVideo);
        imgbtnVideo.setText("视频解析下载");
        imgbtnVideo.setImgResource(R.drawable.ic_video);
        imgbtnVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Uri.encode percent-escapes the nickname so spaces, ampersands or non-ASCII
                // characters cannot break the query string; a null AuthUser would throw here at
                // click time.
                String url = "http://www.appserver.example:8080/Auth/DownloadVideo/?auth="
                        + Uri.encode(PublicData.AuthUser.getNickName());
                Intent intent = new Intent(getActivity().getApplicationContext(),WebActivity.class);
                intent.putExtra("url",url);
                // The extra keys "url" and "tittle" must match exactly what WebActivity reads, so
                // a rename here has to be made there too.
                intent.putExtra("tittle","视频解析下载");
                startActivity(intent);
            }
        });

        imgKDNiao = view.findViewById(R.id.imgKDNiao);
        imgKDNiao.setText("快递查询");
        imgKDNiao.setImgResource(R.drawable.ic_kuaidi);
        imgKDNiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(),KDNiaoActivity.class);
                startActivity(intent);
            }
        });

        imgbtnLove = view.findViewById(R.id.imgbtnLove);
        imgbtnLove.setText("表白网制作");
        imgbtnLove.setImgResource(R.drawable.ic_love);
        imgbtnLove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the video entries, this page gets no user parameter.
                String url = "http://www.appserver.example/love/";
                Intent intent = new Intent(getActivity().getApplicationContext(),WebActivity.class);
                intent.putExtra("url",url);
                intent.putExtra("tittle","表白网制作");
                startActivity(intent);
            }
        });

        imgbtnShortUrl = view.findViewById(R.id.imgbtnShortUrl);
        imgbtnShortUrl.setText("短网址生成");
        imgbtnShortUrl.setImgResource(R.drawable.ic_shorturl);
        imgbtnShortUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(),ShortUrlActivity.class);
                startActivity(intent);
            }
        });

        imgbtnVipVideo = view.findViewById(R.id.imgbtnVipVideo);
        imgbtnVipVideo.setText("VIP视频解析");
        imgbtnVipVideo.setImgResource(R.drawable.ic_vip);
        imgbtnVipVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same auth pattern as the video download entry, but it targets the server root
                // path.
                String url = "http://www.appserver.example:8080/?auth="
                        + Uri.encode(PublicData.AuthUser.getNickName());
                Intent intent = new Intent(getActivity().getApplicationContext(),WebActivity.class);
                intent.putExtra("url",url);
                intent.putExtra("tittle","VIP视频解析");
                startActivity(intent);
            }
        });

        imgbtnKingCard = view.findViewById(R.id.imgbtnKingCard);
        imgbtnKingCard.setText("王卡合集");
        imgbtnKingCard.setImgResource(R.drawable.ic_king);
        imgbtnKingCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // External page opened with no user data appended.
                String url = "http://www.51zhentao.com/activity/2017051201.html";
                Intent intent = new Intent(getActivity().getApplicationContext(),WebActivity.class);
                intent.putExtra("url",url);
                intent.putExtra("tittle","王卡合集");
                startActivity(intent);
            }
        });
    }
}
