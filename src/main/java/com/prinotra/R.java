package com.prinotra;

public final class R {
    private R() {}

    public static final class drawable {
        public static int app_assets_close=0x7f080055;
        public static int app_assets_down=0x7f080056;
        public static int app_assets_icons_fullscreenclose=0x7f080057;
        public static int app_assets_icons_fullscreenopen=0x7f080058;
        public static int app_assets_icons_pause=0x7f080059;
        public static int app_assets_icons_play=0x7f08005a;
        public static int app_assets_icons_qrcode=0x7f08005b;
        public static int app_assets_icons_videobackward=0x7f08005c;
        public static int app_assets_icons_videoforward=0x7f08005d;
        public static int app_assets_icons_videonext=0x7f08005e;
        public static int app_assets_icons_videopause=0x7f08005f;
        public static int app_assets_icons_videoplay=0x7f080060;
        public static int app_assets_icons_videoprevious=0x7f080061;
        public static int app_component_reactnativeaccordionview_arrowdown=0x7f080062;
        public static int app_images_accept=0x7f080063;
        public static int app_images_add=0x7f080064;
        public static int app_images_advanced=0x7f080065;
        public static int app_images_back=0x7f080066;
        public static int app_images_blub=0x7f080067;
        public static int app_images_calander=0x7f080068;
        public static int app_images_camera=0x7f080069;
        public static int app_images_chat=0x7f08006a;
        public static int app_images_checkbox=0x7f08006b;
        public static int app_images_chicken=0x7f08006c;
        public static int app_images_close=0x7f08006d;
        public static int app_images_completed=0x7f08006e;
        public static int app_images_dislike=0x7f08006f;
        public static int app_images_done=0x7f080070;
        public static int app_images_done_transparent=0x7f080071;
        public static int app_images_download=0x7f080072;
        public static int app_images_dummyuserimage=0x7f080073;
        public static int app_images_edit=0x7f080074;
        public static int app_images_edit1=0x7f080075;
        public static int app_images_exciting=0x7f080076;
        public static int app_images_eyes=0x7f080077;
        public static int app_images_fail=0x7f080078;
        public static int app_images_fillcheck=0x7f080079;
        public static int app_images_fresh=0x7f08007a;
        public static int app_images_gallery=0x7f08007b;
        public static int app_images_green=0x7f08007c;
        public static int app_images_home=0x7f08007d;
        public static int app_images_ic_assignment=0x7f08007e;
        public static int app_images_ic_contacts=0x7f08007f;
        public static int app_images_ic_cross=0x7f080080;
        public static int app_images_ic_email_24px=0x7f080081;
        public static int app_images_ic_flag=0x7f080082;
        public static int app_images_ic_insert=0x7f080083;
        public static int app_images_ic_local=0x7f080084;
        public static int app_images_ic_near=0x7f080085;
        public static int app_images_ic_play_circle_outline_24px=0x7f080086;
        public static int app_images_ic_power=0x7f080087;
        public static int app_images_ic_report=0x7f080088;
        public static int app_images_ic_stars=0x7f080089;
        public static int app_images_ic_today_24px=0x7f08008a;
        public static int app_images_ic_verified=0x7f08008b;
        public static int app_images_ic_wb=0x7f08008c;
        public static int app_images_image_placeholder=0x7f08008d;
        public static int app_images_like=0x7f08008e;
        public static int app_images_list=0x7f08008f;
        public static int app_images_login=0x7f080090;
        public static int app_images_logo=0x7f080091;
        public static int app_images_luxury=0x7f080092;
        public static int app_images_menu=0x7f080093;
        public static int app_images_mesage=0x7f080094;
        public static int app_images_mission=0x7f080095;
        public static int app_images_paper_plane=0x7f080096;
        public static int app_images_pass=0x7f080097;
        public static int app_images_placeholder=0x7f080098;
        public static int app_images_plussolid=0x7f080099;
        public static int app_images_product=0x7f08009a;
        public static int app_images_red=0x7f08009b;
        public static int app_images_rednew=0x7f08009c;
        public static int app_images_register=0x7f08009d;
        public static int app_images_right=0x7f08009e;
        public static int app_images_software=0x7f08009f;
        public static int app_images_tick=0x7f0800a0;
        public static int app_images_topimage=0x7f0800a1;
        public static int app_images_user=0x7f0800a2;
        public static int app_images_verified=0x7f0800a3;
        public static int app_images_video=0x7f0800a4;
        public static int app_images_video1=0x7f0800a5;
        public static int app_images_whiteback=0x7f0800a6;
        public static int app_images_wiki=0x7f0800a7;
        public static int app_images_yellow=0x7f0800a8;
        public static int node_modules_reactnativecalendars_src_calendar_img_next=0x7f0801f1;
        public static int node_modules_reactnativecalendars_src_calendar_img_previous=0x7f0801f2;
        public static int node_modules_reactnativecalendars_src_img_down=0x7f0801f3;
        public static int node_modules_reactnativecalendars_src_img_up=0x7f0801f4;
        public static int node_modules_reactnativeelementdropdown_src_assets_close=0x7f0801f5;
        public static int node_modules_reactnativeelementdropdown_src_assets_down=0x7f0801f6;
        public static int node_modules_reactnativepellricheditor_img_blockquote=0x7f0801f7;
        public static int node_modules_reactnativepellricheditor_img_bold=0x7f0801f8;
        public static int node_modules_reactnativepellricheditor_img_checkbox=0x7f0801f9;
        public static int node_modules_reactnativepellricheditor_img_code=0x7f0801fa;
        public static int node_modules_reactnativepellricheditor_img_fontsize=0x7f0801fb;
        public static int node_modules_reactnativepellricheditor_img_image=0x7f0801fc;
        public static int node_modules_reactnativepellricheditor_img_indent=0x7f0801fd;
        public static int node_modules_reactnativepellricheditor_img_italic=0x7f0801fe;
        public static int node_modules_reactnativepellricheditor_img_justify_center=0x7f0801ff;
        public static int node_modules_reactnativepellricheditor_img_justify_full=0x7f080200;
        public static int node_modules_reactnativepellricheditor_img_justify_left=0x7f080201;
        public static int node_modules_reactnativepellricheditor_img_justify_right=0x7f080202;
        public static int node_modules_reactnativepellricheditor_img_keyboard=0x7f080203;
        public static int node_modules_reactnativepellricheditor_img_line=0x7f080204;
        public static int node_modules_reactnativepellricheditor_img_link=0x7f080205;
        public static int node_modules_reactnativepellricheditor_img_ol=0x7f080206;
        public static int node_modules_reactnativepellricheditor_img_outdent=0x7f080207;
        public static int node_modules_reactnativepellricheditor_img_redo=0x7f080208;
        public static int node_modules_reactnativepellricheditor_img_remove_format=0x7f080209;
        public static int node_modules_reactnativepellricheditor_img_strikethrough=0x7f08020a;
        public static int node_modules_reactnativepellricheditor_img_subscript=0x7f08020b;
        public static int node_modules_reactnativepellricheditor_img_superscript=0x7f08020c;
        public static int node_modules_reactnativepellricheditor_img_table=0x7f08020d;
        public static int node_modules_reactnativepellricheditor_img_ul=0x7f08020e;
        public static int node_modules_reactnativepellricheditor_img_underline=0x7f08020f;
        public static int node_modules_reactnativepellricheditor_img_undo=0x7f080210;
        public static int node_modules_reactnativepellricheditor_img_video=0x7f080211;
        public static int node_modules_reactnativeratings_dist_images_airbnbstar=0x7f080212;
        public static int node_modules_reactnativeratings_dist_images_airbnbstarselected=0x7f080213;
        public static int node_modules_reactnativeratings_dist_images_bell=0x7f080214;
        public static int node_modules_reactnativeratings_dist_images_heart=0x7f080215;
        public static int node_modules_reactnativeratings_dist_images_rocket=0x7f080216;
        public static int node_modules_reactnativeratings_dist_images_star=0x7f080217;
        public static int node_modules_reactnavigation_drawer_src_views_assets_toggledrawericon=0x7f080218;
        public static int node_modules_reactnavigation_elements_src_assets_backicon=0x7f080219;
        public static int node_modules_reactnavigation_elements_src_assets_backiconmask=0x7f08021a;
        public static int rn_edit_text_material=0x7f080229;

        private drawable() {}
    }

    public static final class integer {
        public static int react_native_dev_server_port=0x7f0b0036;
        public static int react_native_inspector_proxy_port=0x7f0b0037;

        private integer() {}
    }

    public static final class layout {
        public static int launch_screen=0x7f0d0062;

        private layout() {}
    }

    public static final class mipmap {
        public static int ic_launcher=0x7f0f0000;
        public static int ic_launcher_round=0x7f0f0001;
        public static int ic_notification=0x7f0f0002;
        public static int splash_icon=0x7f0f0003;
        public static int splash_logo=0x7f0f0004;

        private mipmap() {}
    }

    public static final class raw {
        public static int app_images_login=0x7f110000;
        public static int app_images_signup=0x7f110001;

        private raw() {}
    }

    public static final class string {
        public static int app_name=0x7f12001d;
        public static int asset_statements=0x7f12001f;
        public static int default_web_client_id=0x7f1200d6;
        public static int gcm_defaultSenderId=0x7f12011d;
        public static int google_api_key=0x7f12011e;
        public static int google_app_id=0x7f12011f;
        public static int google_crash_reporting_api_key=0x7f120120;
        public static int google_storage_bucket=0x7f120121;
        public static int project_id=0x7f120180;

        private string() {}
    }

    public static final class style {
        public static int AppTheme=0x7f13000a;

        private style() {}
    }

    public static final class xml {
        public static int network_security_config=0x7f150005;

        private xml() {}
    }
}
