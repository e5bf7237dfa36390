package cn.brimetec.chat.app.home.view;

//账号设置页面
public class AccountSettingActivity {

}
