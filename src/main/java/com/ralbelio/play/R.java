package com.ralbelio.play;

public final class R {
    private R() {}
    public static final class color {
        public static int amarelo = 2131099675;
        public static int borda = 2131099682;
        public static int ciano = 2131099693;
        public static int ciano_bg = 2131099694;
        public static int ciano_claro = 2131099695;
        public static int ciano_esc = 2131099696;
        public static int cinza = 2131099697;
        public static int cinza2 = 2131099698;
        public static int fundo = 2131099714;
        public static int ic_launcher_background = 2131099717;
        public static int superficie = 2131099747;
        public static int superficie2 = 2131099748;
        public static int texto = 2131099755;
        public static int verde = 2131099758;
        public static int vermelho = 2131099759;
        public static int vermelho_esc = 2131099760;
        private color() {}
    }
    public static final class drawable {
        public static int badge_dark = 2131230799;
        public static int badge_red = 2131230800;
        public static int banner = 2131230801;
        public static int barra_neon = 2131230802;
        public static int bg_card = 2131230803;
        public static int btn_line = 2131230808;
        public static int btn_primary = 2131230809;
        public static int chip = 2131230814;
        public static int dialog_bg = 2131230815;
        public static int glow_ciano = 2131230897;
        public static int grad_barra = 2131230898;
        public static int grad_bottom = 2131230899;
        public static int grad_hero = 2131230900;
        public static int ic_casa = 2131230907;
        public static int ic_claquete = 2131230908;
        public static int ic_engrenagem = 2131230909;
        public static int ic_estrela = 2131230910;
        public static int ic_estrela_off = 2131230911;
        public static int ic_lupa = 2131230912;
        public static int ic_olho = 2131230913;
        public static int ic_pausa = 2131230914;
        public static int ic_play2 = 2131230915;
        public static int ic_seta = 2131230916;
        public static int ic_sync = 2131230917;
        public static int ic_temporada = 2131230918;
        public static int ic_tv2 = 2131230919;
        public static int input_dark = 2131230920;
        public static int logo_mark = 2131230921;
        public static int logo_row = 2131230922;
        public static int logo_splash = 2131230923;
        public static int logo_sq = 2131230924;
        public static int pill_ok = 2131230938;
        public static int ponto_glow = 2131230939;
        public static int progress_line = 2131230940;
        public static int rail_item = 2131230941;
        private drawable() {}
    }
    public static final class layout {
        public static int activity_detalhe = 2131558428;
        public static int activity_home = 2131558429;
        public static int activity_lista = 2131558430;
        public static int activity_load = 2131558431;
        public static int activity_login = 2131558432;
        public static int activity_player = 2131558433;
        public static int activity_serie = 2131558434;
        public static int activity_splash = 2131558435;
        public static int dialog_conta = 2131558437;
        public static int item_canal = 2131558450;
        public static int item_cont = 2131558451;
        public static int item_ep = 2131558452;
        public static int item_poster = 2131558453;
        public static int view_rail = 2131558473;
        private layout() {}
    }
    public static final class mipmap {
        public static int ic_launcher = 2131623936;
        public static int ic_launcher_foreground = 2131623937;
        private mipmap() {}
    }
    public static final class string {
        public static int app_name = 2131755036;
        private string() {}
    }
    public static final class id {
        public static int barra = 2131361856;
        public static int blocoCarga = 2131361859;
        public static int blocoContinuar = 2131361860;
        public static int blocoRecentes = 2131361861;
        public static int btnAssistir = 2131361863;
        public static int btnAtualizar = 2131361864;
        public static int btnEntrar = 2131361865;
        public static int btnEye = 2131361866;
        public static int btnF10 = 2131361867;
        public static int btnFav = 2131361868;
        public static int btnPlayPause = 2131361869;
        public static int btnSair = 2131361870;
        public static int btnTela = 2131361871;
        public static int btnV10 = 2131361872;
        public static int btnVoltar = 2131361873;
        public static int cConex = 2131361875;
        public static int cDns = 2131361876;
        public static int cStatus = 2131361877;
        public static int cUser = 2131361878;
        public static int cVenc = 2131361879;
        public static int cabeca = 2131361880;
        public static int cardProx = 2131361882;
        public static int dur = 2131361897;
        public static int edBusca = 2131361898;
        public static int edPass = 2131361899;
        public static int edUser = 2131361900;
        public static int img = 2131361971;
        public static int imgCapa = 2131361972;
        public static int imgFav = 2131361973;
        public static int imgFundo = 2131361974;
        public static int imgLogo = 2131361975;
        public static int imgPoster = 2131361976;
        public static int linChips = 2131361981;
        public static int linTemporadas = 2131361982;
        public static int loading = 2131361987;
        public static int logo = 2131361988;
        public static int navAtualizar = 2131361994;
        public static int navCanais = 2131361995;
        public static int navConta = 2131361996;
        public static int navFav = 2131361997;
        public static int navFilmes = 2131361998;
        public static int navInicio = 2131361999;
        public static int navSeries = 2131362000;
        public static int nome = 2131362002;
        public static int nota = 2131362005;
        public static int num = 2131362009;
        public static int over = 2131362013;
        public static int passoAlta = 2131362015;
        public static int passoCanais = 2131362016;
        public static int passoFilmes = 2131362017;
        public static int passoSeries = 2131362018;
        public static int playerView = 2131362019;
        public static int prog = 2131362021;
        public static int rvContinuar = 2131362028;
        public static int rvEpisodios = 2131362029;
        public static int rvFilmes = 2131362030;
        public static int rvItens = 2131362031;
        public static int rvRecentes = 2131362032;
        public static int rvSeries = 2131362033;
        public static int seek = 2131362048;
        public static int sub = 2131362062;
        public static int tipo = 2131362086;
        public static int txtAssistido = 2131362092;
        public static int txtCarga = 2131362093;
        public static int txtContagem = 2131362094;
        public static int txtDirecao = 2131362095;
        public static int txtElenco = 2131362096;
        public static int txtErro = 2131362097;
        public static int txtEtapa = 2131362098;
        public static int txtGenero = 2131362099;
        public static int txtInfo = 2131362100;
        public static int txtLive = 2131362101;
        public static int txtMeta = 2131362102;
        public static int txtMsg = 2131362103;
        public static int txtNome = 2131362104;
        public static int txtPorc = 2131362105;
        public static int txtProxNome = 2131362106;
        public static int txtQtd = 2131362107;
        public static int txtSinopse = 2131362108;
        public static int txtSinopseEp = 2131362109;
        public static int txtSpeed = 2131362110;
        public static int txtStatus = 2131362111;
        public static int txtSub = 2131362112;
        public static int txtTempo = 2131362113;
        public static int txtTitulo = 2131362114;
        public static int veil = 2131362119;
        public static int veilTxt = 2131362120;
        private id() {}
    }
    public static final class style {
        public static int FadeActivity = 2131820737;
        public static int TemaTPlay = 2131820765;
        private style() {}
    }
}
