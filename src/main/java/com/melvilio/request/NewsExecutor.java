/*
 * Chooses one news source and builds its matching request and parser pair, either from the stored
 * active-news preference or from the host found in a link. Each parser receives its requester's
 * base address, so both objects point at the same site. Callers read the two public fields after
 * construction.
 */
package com.melvilio.request;

import android.content.Context;

import com.melvilio.helper.PrefHelper;
import com.melvilio.parser.INewsParser;
import com.melvilio.parser.news.AnimeNewsNetworkParser;
import com.melvilio.parser.news.CrunchyrollParser;
import com.melvilio.parser.news.JurnalOtakuParser;
import com.melvilio.request.news.AnimeNewsNetworkRequest;
import com.melvilio.request.news.CrunchyrollRequest;
import com.melvilio.request.news.JurnalOtakuRequest;

public class NewsExecutor {

    public INewsParser parser;
    public INewsRequest requester;

    public NewsExecutor(Context ctx){
        int news = PrefHelper.getPrefActiveNews(ctx);

        // 0 selects Anime News Network, 1 Crunchyroll and 2 Jurnal Otaku; any other stored value
        // falls back to Jurnal Otaku, so both fields are always set here.
        switch (news){
            case 0:
                requester = new AnimeNewsNetworkRequest();
                parser = new AnimeNewsNetworkParser(requester.getBaseUri());
                break;
            case 1:
                requester = new CrunchyrollRequest();
                parser = new CrunchyrollParser(requester.getBaseUri());
                break;
            case 2:
                requester = new JurnalOtakuRequest();
                parser = new JurnalOtakuParser(requester.getBaseUri());
                break;
            default:
                requester = new JurnalOtakuRequest();
                parser = new JurnalOtakuParser(requester.getBaseUri());
                break;
        }
    }

    public NewsExecutor(Context ctx,String link){
        // Checks run in this order and the first substring match wins; a link naming none of the
        // three hosts leaves requester and parser null.
        if(link.contains("animenewsnetwork.com")){
            requester = new AnimeNewsNetworkRequest();
            parser = new AnimeNewsNetworkParser(requester.getBaseUri());
        }else if(link.contains("crunchyroll.com")){
            requester = new CrunchyrollRequest();
            parser = new CrunchyrollParser(requester.getBaseUri());
        }else if(link.contains("jurnalotaku.com")){
            requester = new JurnalOtakuRequest();
            parser = new JurnalOtakuParser(requester.getBaseUri());
        }
    }
}
