/*
 * Shows a fixed "about" page: the activity sets its title, inflates its layout and puts one
 * hard-coded biography string into a single text view.
 */
package com.zenrevo.mavi.views;

import android.os.Bundle;
import android.widget.TextView;

import com.zenrevo.mavi.R;

public class BaskanHakkinda extends BaseActivity{
	 String baskanIsim = "İ. Melih GÖKÇEK\n";
	 String baskanUnvan = "Ankara Büyükşehir Belediye Başkanı\nAvrupa Ödülü Kazanan Kentler Birliği Başkanı\nKüresel Tasarım Kentleri Teşkilatı Başkanı\n\n";
	 /**
	  * Paragraphs in this text are split by "\n\n", so the TextView shows each term of office as
	  * its own block without any extra layout.
	  */
	 String baskanHayat = "20 Ekim 1948 Yılında Ankara Keçiören'de doğdu. Üç çocuklu bir ailenin en büyük çocuğu olan Melih GÖKÇEK 5 yaşına kadar Başkent Ankara'da ikamet etti. Babasının avukatlık mesleğini icra etmek istemesi üzerine GÖKÇEK Ailesi Gaziantep'e taşındı. İlk, orta ve lise tahsilini Gaziantep'te yapan Melih GÖKÇEK Gazi Üniversitesi Gazetecilik Yüksek Okulu’nu bitirdi. Parlamento Muhabirliği ve gazete temsilciliği yaptı. Yedek Subaylığını Kıbrıs Güzelyurt'ta yapan GÖKÇEK, askerlik dönüşü ticaret hayatına atıldı. 1984-1989 yılları arasında Keçiören Belediye Başkanlığı yapan Melih GÖKÇEK, 1989-1991 yılları arasında Sosyal Hizmetler ve Çocuk Esirgeme Kurumu Genel Müdürlüğü'nü yürüttü. Refah Partisi'nden 1991 yılında Ankara milletvekili olarak parlamentoya girdi. \n\n1994 Yılı yerel seçimlerinde Milletvekili iken, Ankara Büyükşehir Belediyesi Başkanlığı'na aday oldu ve seçimi kazandı. \n\n1999 Yılı yerel seçimlerinde ikinci kez aynı göreve seçildi ve Ankara tarihinde ilk kez iki dönem üst üste Büyükşehir Belediye Başkanlığına seçilen kişi oldu. \n\n2004 Yılı yerel seçimlerinde üçüncü kez yine aynı göreve seçildi ve Ankara tarihinde ilk kez üç dönem üst üste Büyükşehir Belediye Başkanlığı' na seçilen kişi oldu.\n\n2009 Yılı yerel seçimlerinde dördüncü kez yine aynı göreve seçildi ve Ankara tarihinde ilk kez dört dönem üst üste Büyükşehir Belediye Başkanlığı' na seçilen kişi oldu.\n\n2014 Yılı yerel seçimlerinde beşinci kez yine aynı göreve seçildi ve Ankara tarihinde ilk kez beş dönem üst üste Büyükşehir Belediye Başkanlığı' na seçilen kişi oldu. Evli ve iki çocuk sahibi olan GÖKÇEK’in en büyük hobisi futbol oynamak ve fotoğrafçılıktır. ";
	  
	@Override
	public void onCreate(Bundle savedInstanceState) {	
		// The activity name is set before super.onCreate runs, the same order every activity here
		// follows, so BaseActivity's onCreate already has it.
		setActivityName("İ. Melih Gökçek");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.baskan_hakkinda);
        
        // The lookup comes after setContentView because before the layout is inflated findViewById
        // finds no view and the cast would hand back null.
        TextView baskan_hayatT=(TextView)findViewById(R.id.baskan_hayat);
        baskan_hayatT.setText(baskanHayat);        
        
	} 

}
