/*
 * Drives the loading screen by stepping a progress animation through 25, 40, 75 and 100 with
 * nested delayed posts, then swapping the loading layout for the game panels and starting
 * follow-up work. Each stage is posted from the one before it, so the delays add up: the four
 * steps run at 0, 1000, 2000 and 3500 ms, and the reveal runs at 4000 ms. The reveal starts the
 * music, the PeriodicUpdater loop, two server emits, the daily-offer image, a random tip and a
 * ConnectionWatchdog. All stages share state only through the public fields of the activity passed
 * in.
 */
package app.ui;

import android.os.Handler;
import android.view.View;

import com.braravik.chiefofknights.MainActivity;
import com.braravik.chiefofknights.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import app.util.AppUtils;

public class LoadingSequence implements Runnable {
    /**
     * Every stage reads and writes this activity's public fields directly.
     */
    public final MainActivity activity;

    public LoadingSequence(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.progressLabel = "";
        // This must run on a thread with a Looper. Each new Handler() binds to the current
        // thread's looper, so every later stage runs on that same thread.
        activity.animateManaTo(25);

        // With a 1000 ms delay, the 40 step lands one second after the 25 step.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                activity.progressLabel = "";
                activity.animateManaTo(40);

                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        activity.progressLabel = "";
                        activity.animateManaTo(75);

                        // A longer 1500 ms pause comes before the bar is sent to 100.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                activity.progressLabel = "";
                                activity.animateManaTo(100);

                                // The reveal runs 500 ms after the bar is sent to 100, which is
                                // 4000 ms after run started.
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        // All five game panels become visible in the same stage
                                        // that removes the loading layout, so they appear
                                        // together.
                                        activity.headerPanel.setVisibility(View.VISIBLE);
                                        activity.mainPanel.setVisibility(View.VISIBLE);
                                        activity.cityPanel.setVisibility(View.VISIBLE);
                                        activity.battlePanel.setVisibility(View.VISIBLE);
                                        activity.chestPanel.setVisibility(View.VISIBLE);
                                        activity.loadingLayout.setVisibility(View.GONE);
                                        // The background switches to the in-game image only at the
                                        // reveal, not during the progress steps.
                                        activity.backgroundLayout.setBackgroundDrawable(
                                            activity.getResources().getDrawable(R.drawable.magicanvilbos));

                                        // Music starts when the stored flag is true, or when no
                                        // value was ever stored, because the default is true.
                                        if (activity.prefs.getBoolean("", true)) {
                                            activity.backgroundMusic.start();
                                        }

                                        // Starts the self-rescheduling update loop 3000 ms after
                                        // the reveal; each PeriodicUpdater posts the next one.
                                        new Handler().postDelayed(new PeriodicUpdater(activity), 3000);

                                        // This emit is skipped if the activity is already
                                        // finishing.
                                        if (!activity.isFinishing()) {
                                            ConnectionHolder.serverConnection.emit(ConnectionHolder.cipher.decryptOrNull(""), "1");
                                        }

                                        // Today's date in dd-MM-yyyy form, using the device's
                                        // default locale. It is compared as text with a stored
                                        // date string.
                                        String today = (new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())).format(new Date());
                                        if (!activity.prefs.getString("", "").equals(today)) {
                                            // The daily-offer image is shown in imageSlot1
                                            // whenever the stored date string differs from
                                            // today's.
                                            AppUtils.showImage(activity, R.drawable.gunlukfirsatmax, activity.imageSlot1);
                                        }

                                        // Sent whether or not the activity is finishing, unlike
                                        // the guarded emit above.
                                        ConnectionHolder.serverConnection.emit(ConnectionHolder.cipher.decryptOrNull(""), "1");

                                        // Show a random tip shortly after loading finishes
                                        new Handler().postDelayed(new Runnable() {
                                            public void run() {
                                                // nextInt(21) yields 0 to 20 and each value has its
                                                // own case, so exactly one tip is shown every time.
                                                int randomChoice = (new Random()).nextInt(21);
                                                switch (randomChoice) {
                                                    case 0:
                                                        // Each case passes the tip text and the label for
                                                        // its dismiss button to showSpecialMessage.
                                                        activity.showSpecialMessage("En yüksek tecrübe puanına sahip itemleri sol alt köşedeki M butonuna dokunup Tecrübe Puanı Listesi sayfasından görebilirsin", "Tamamdır");
                                                        break;
                                                    case 1:
                                                        activity.showSpecialMessage("Oyun kredisi satın alarak hem bize destek olabilir hemde oyun içi ekstralara sahip olabilirsin.", "Hallederiz");
                                                        break;
                                                    case 2:
                                                        activity.showSpecialMessage("Bizi @ExampleGame Instagram sayfasından takip etmeyi unutma ;)", "Tabiki");
                                                        break;
                                                    case 3:
                                                        // Cases 3, 4, 5, 8, 10 and 18 insert the stored
                                                        // strKnightUser value into the text and fall back to
                                                        // the literal "null" when it is missing.
                                                        activity.showSpecialMessage(AppUtils.startMessage("Naber ").append(activity.prefs.getString("strKnightUser", "null")).append("? Beni görmeyeli çok özledin mi? :)").toString(), "Hemde çok :)");
                                                        break;
                                                    case 4:
                                                        activity.showSpecialMessage(AppUtils.startMessage("Her (+8) ve üzeri item bastığında oyun içi duyuru geçiyor. Birlikte bol bol item basarız dimi ").append(activity.prefs.getString("strKnightUser", "null")).append(" ;)").toString(), "Tabi olm");
                                                        break;
                                                    case 5:
                                                        activity.showSpecialMessage(AppUtils.startMessage("Bugün bi şanslı gördüm ").append(activity.prefs.getString("strKnightUser", "null")).append(" seni :) Itemleri değil ortalığı yakacaz der gibi :)").toString(), "Aynen öyle kanka");
                                                        break;
                                                    case 6:
                                                        activity.showSpecialMessage("Oyunda her hangi bir hata, açık, yanlış giden birşey bulduğunda destek@oyun.example mail adresimize bildirmeyi unutma ;)", "Sen merak etme");
                                                        break;
                                                    case 7:
                                                        activity.showSpecialMessage("Oyuna ara vermeden girdiğin her gün hediyelerin kat kat artacak ;)", "Çok güzel");
                                                        break;
                                                    case 8:
                                                        activity.showSpecialMessage(AppUtils.startMessage("Chief's Scroll, o anki item basma derecesinin oranını (FEZA: %50, RODA: %40) arttırıyor ").append(activity.prefs.getString("strKnightUser", "null")).append(". (%50 Örneği) O anki derece %12 ise %18 oluyor.").toString(), "Biliyorum kanka");
                                                        break;
                                                    case 9:
                                                        activity.showSpecialMessage("Merchantlarda silah ve kıyafetlerini en az (+6) olacak şekilde satabilirsin/arayabilirsin.", "Biliyorum kanka");
                                                        break;
                                                    case 10:
                                                        activity.showSpecialMessage(AppUtils.startMessage("Bu zorlu pandemi zamanında kendinin ve sevdiklerinin sağlığını korumak için ne yapmak gerekiyordu ").append(activity.prefs.getString("strKnightUser", "null")).append("?").toString(), "Temizlik, Maske, Mesafe ;)");
                                                        break;
                                                    case 11:
                                                        activity.showSpecialMessage("Coinsin azaldığı zaman Item Ekle sayfasından reklam izleyerek coins kazanabilirsin.", "Tamamdır");
                                                        break;
                                                    case 12:
                                                        activity.showSpecialMessage("Oyun içinde her hangi bir hileye başvurursan bozuşuruz ve bir dahada seninle konuşmam.", "Sen merak etme");
                                                        break;
                                                    case 13:
                                                        activity.showSpecialMessage("Sıralamada bizden üst sıralara çıkanlar olmuş. Bilmiyorlar ki bugün hepsini geçeceğiz :)", "Aynen öyle");
                                                        break;
                                                    case 14:
                                                        activity.showSpecialMessage("Mart kapıdan baktırır, Warrior'a Raptor'u yaktırır :))", "Sen ne diyon ya :D");
                                                        break;
                                                    case 15:
                                                        activity.showSpecialMessage("ExampleStreamer'da bizi görecek mi abi?", "Sen ne diyon ya :D");
                                                        break;
                                                    case 16:
                                                        activity.showSpecialMessage("Chatte küfür, hakaret gibi kötü sözlerde bulunmak mute sebebidir.", "Sen merak etme");
                                                        break;
                                                    case 17:
                                                        activity.showSpecialMessage("Maden için mattock'u bir kere satın alman yeterlidir. Tabi golden mattock alıp bize destek olman ayrı bi güzeldir :)", "Tamamdır");
                                                        break;
                                                    case 18:
                                                        activity.showSpecialMessage(AppUtils.startMessage("Tekrardan hoşgeldin ").append(activity.prefs.getString("strKnightUser", "null")).append(" :) Oyunumuz senin güzel fikirlerinle gelişmekte. Yöneticilerimize fikirlerini söylemeyi unutma.").toString(), "Sen merak etme");
                                                        break;
                                                    case 19:
                                                        activity.showSpecialMessage("Oyunu beğendiysen Google Play'den bize destek olmayı unutma ;)", "Sen merak etme");
                                                        break;
                                                    case 20:
                                                        activity.showSpecialMessage("Her bir itemin tecrübe puanı mevcuttur. Bu puanlar senin sıralamanı ve attack gücünü belirler bilgin olsun ;)", "Tamamdır");
                                                }

                                            }
                                        }, 3000);

                                        // The watchdog is scheduled 65000 ms after the reveal,
                                        // separately from the tip and updater timers.
                                        new Handler().postDelayed(new ConnectionWatchdog(activity), 65000);
                                    }
                                }, 500);

                            }
                        }, 1500);
                    }
                }, 1000);
            }
        }, 1000);
    }
}
