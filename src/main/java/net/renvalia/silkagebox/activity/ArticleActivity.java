package net.renvalia.silkagebox.activity;

/**
 * 活动文章界面：在WebView中显示活动的url
 */
public class ArticleActivity extends WebActivity {
}
