package com.jalraro.soundboard_wolfenstein_3d;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int background=0x7f020000;
        public static final int icon=0x7f020001;
    }
    public static final class id {
        public static final int about=0x7f070004;
        public static final int linearLayout1=0x7f070000;
        public static final int linearLayout2=0x7f070002;
        public static final int list=0x7f070001;
        public static final int sound=0x7f070003;
        public static final int stop=0x7f070005;
    }
    public static final class layout {
        public static final int about=0x7f030000;
        public static final int main=0x7f030001;
        public static final int rowlayout=0x7f030002;
    }
    public static final class menu {
        public static final int menu=0x7f060000;
    }
    public static final class raw {
        public static final int ammo=0x7f040000;
        public static final int boss_dr_schabbs_aghhh=0x7f040001;
        public static final int boss_dr_schabbs_evil_laugh=0x7f040002;
        public static final int boss_dr_schabbs_mein_gott_im_himmel=0x7f040003;
        public static final int boss_general_fettgesicht_er_lauben_sie_bitte=0x7f040004;
        public static final int boss_general_fettgesicht_roseknospe=0x7f040005;
        public static final int boss_gretel_kein_durchgang=0x7f040006;
        public static final int boss_gretel_mein_puta=0x7f040007;
        public static final int boss_hans_guten_tag=0x7f040008;
        public static final int boss_hans_mutti=0x7f040009;
        public static final int boss_hitler=0x7f04000a;
        public static final int boss_hitler_death=0x7f04000b;
        public static final int boss_hitler_evil_laugh=0x7f04000c;
        public static final int boss_hitler_scheisse=0x7f04000d;
        public static final int boss_hitler_tot_hund=0x7f04000e;
        public static final int boss_otto_giftmacher_donner_wetter=0x7f04000f;
        public static final int boss_otto_giftmacher_eine_kleiner_amerikaner=0x7f040010;
        public static final int death=0x7f040011;
        public static final int dog=0x7f040012;
        public static final int dog_kill=0x7f040013;
        public static final int door_close=0x7f040014;
        public static final int door_open=0x7f040015;
        public static final int extralife=0x7f040016;
        public static final int food=0x7f040017;
        public static final int gatling_gun=0x7f040018;
        public static final int gatling_gun_burst=0x7f040019;
        public static final int gatling_gun_fire=0x7f04001a;
        public static final int gretel_kein_durtchgang=0x7f04001b;
        public static final int gretel_mein_puta=0x7f04001c;
        public static final int hans_guten_tag=0x7f04001d;
        public static final int hans_mutti=0x7f04001e;
        public static final int hitler=0x7f04001f;
        public static final int hitler_death=0x7f040020;
        public static final int hitler_evil_laugh=0x7f040021;
        public static final int hitler_scheisse=0x7f040022;
        public static final int hitler_tot_hund=0x7f040023;
        public static final int key=0x7f040024;
        public static final int kill_soldier1=0x7f040025;
        public static final int knife=0x7f040026;
        public static final int machine_gun=0x7f040027;
        public static final int machine_gun_burst=0x7f040028;
        public static final int machine_gun_fire=0x7f040029;
        public static final int mein_got_in_himmel=0x7f04002a;
        public static final int menu=0x7f04002b;
        public static final int menu_back=0x7f04002c;
        public static final int menu_ok=0x7f04002d;
        public static final int officer_kill=0x7f04002e;
        public static final int officer_spion=0x7f04002f;
        public static final int pistol=0x7f040030;
        public static final int pistol_burst=0x7f040031;
        public static final int secret=0x7f040032;
        public static final int solder_fire=0x7f040033;
        public static final int solder_kill2=0x7f040034;
        public static final int solder_kill3=0x7f040035;
        public static final int solder_kill4=0x7f040036;
        public static final int soldier=0x7f040037;
        public static final int soldier2=0x7f040038;
        public static final int soldier_fire=0x7f040039;
        public static final int soldier_kill1=0x7f04003a;
        public static final int soldier_kill2=0x7f04003b;
        public static final int soldier_kill3=0x7f04003c;
        public static final int soldier_kill4=0x7f04003d;
        public static final int soldier_kill5=0x7f04003e;
        public static final int ss_mein_leben=0x7f04003f;
        public static final int ss_schutzstaffel=0x7f040040;
        public static final int stage=0x7f040041;
        public static final int theme=0x7f040042;
        public static final int treasure1=0x7f040043;
        public static final int treasure2=0x7f040044;
        public static final int treasure3=0x7f040045;
        public static final int yea=0x7f040046;
    }
    public static final class string {
        public static final int about_title=0x7f050002;
        public static final int app_name=0x7f050001;
        public static final int apps_url=0x7f050004;
        public static final int hello=0x7f050000;
        public static final int stop_title=0x7f050003;
    }
}
