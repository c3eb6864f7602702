/*
 * Defines the integer codes used for CarPlay connection state, media and audio state, input keys
 * and accessory events, as constants in nested interfaces. Each nested interface is its own code
 * space. Its fields are implicitly public static final, so callers compare plain ints against them
 * and the values are inlined wherever they are used. The same number means different things in
 * different groups, so a value should only be compared with constants from the group it came from.
 */
package zalvitec.adapter.app.carplay;

/**
 * Has no fields or methods of its own and serves only to namespace the nested interfaces below.
 */
public class CarPlayType {

    /**
     * Carplay 媒体重复模式
     */

    public interface CarPlayMediaRepeatMode {


        /**
         * The valid modes are 0 to 2. The error code 255 sits far outside that range, so a 0-to-2
         * range check separates the real modes from the error value.
         */
        int CarPlay_REPEAT_OFF = 0;
        int CarPlay_REPEAT_ONE = 1;
        int CarPlay_REPEAT_ALL = 2;
        int CarPlay_REPEAT_ERROR = 255;


    }


    /**
     * Carplay 媒体随机模式
     */

    public interface CarPlayMediaShuffleMode {


        /**
         * Uses the same layout as the repeat modes, with valid values 0 to 2 and error 255. The
         * two groups must still not be swapped, since 1 means repeat-one there and shuffle-tracks
         * here.
         */
        int CarPlay_SHUFFLE_OFF = 0;
        int CarPlay_SHUFFLE_TRACKS = 1;
        int CarPlay_SHUFFLE_ALBUMS = 2;
        int CarPlay_SHUFFLE_ERROR = 255;


    }


    /**
     * Carplay 媒体快进快退状态
     */

    public interface CarPlayMediaFfwFbwStatus {


        /**
         * Backward is 0 and forward is 1, the reverse of the order in the group name. 2 stops
         * either direction and 255 marks an error.
         */
        int CarPlay_FASTBACKWARD = 0;
        int CarPlay_FASTFORWARD = 1;
        int CarPlay_STOPFFWFBW = 2;
        int CarPlay_FFWFBWSTATUSERROR = 255;


    }


    /**
     * Carplay 媒体播放状态
     */

    public interface CarPlayMediaPlayStatus {


        /**
         * Follows the same pattern as the other media groups: valid states 0 to 2 and error 255.
         */
        int CarPlay_STOPPED = 0;
        int CarPlay_PLAYING = 1;
        int CarPlay_PAUSED = 2;
        int CarPlay_PLAYSTATUSERROR = 255;


    }


    /**
     * Carplay 连接状态
     */


    public interface CarPlayConnectStatus{
        /**
         * Values 0 to 4 line up with WirelessCarPlayConnectStatus (start, connected, connecting,
         * fail, success). 5 and 6 differ: here they are normal and exception disconnects, there
         * they are end of connection and timeout.
         */
        int Connect = 0;
        int Connected = 1;
        int Connecting = 2;
        int ConnectFail = 3;
        int ConnectSuccess = 4;
        int Normal_Disconnected = 5;
        int Exception_Disconnected = 6;
    }


    /**
     * Carplay Audio播放状态
     */

    public interface CarPlayAudioStatus {


        int CarPlay_AudioStatus_Prepare_Start = 0;
        int CarPlay_AudioStatus_Start = 1;
        int CarPlay_AudioStatus_Stop = 2;
        int CarPlay_AudioStatus_Confirm = 3;
        int Carplay_AudioStatus_DelayStop = 4;

    }


    /**
     * Carplay Audio数据类型
     */

    public interface CarPlayAudioType {


        /**
         * Default is -1, below every other value in this group, so it never equals Media at 0.
         * Null at 7 is a separate, in-range value.
         */
        int CarPlay_AudioType_Default = -1;
        int CarPlay_AudioType_Media = 0;    //Music, audiobooks, Pandorra, etc
        int CarPlay_AudioType_Measurement = 1;  //Measurement Audio
        int CarPlay_AudioType_Ringtone = 2;
        int CarPlay_AudioType_Phone = 3;    //Phone Assistant(Siri) Audio, Phone call Audio
        int CarPlay_AudioType_VR = 4;   //Speech Recognition Audio
        int CarPlay_AudioType_SpokenAudio = 5;  //TTS audio
        int CarPlay_AudioType_Alert = 6;    //Alert Audio
        int CarPlay_AudioType_Null = 7;

    }


    /**
     * Carplay 设备连接状态  0：已连接 1：连接中 2：未连接
     */

    public interface DeviceConnectStatus {


        /**
         * Here 0 means connected, whereas in CarPlayConnectStatus 0 is Connect and 1 is Connected.
         * Passing a value from one group to the other therefore shifts its meaning by one step.
         */
        int Device_Connected = 0;
        int Device_Connecting = 1;
        int Device_Disconnect = 2;

    }

    /**
     * Carplay 定位状态
     */
    public interface LocationStatus {


        /**
         * Start is 0 and Stop is 1, the same numbering as NativeNaviStatus and CarPlayNaviStatus.
         * These three groups match value for value even though they describe different things.
         */
        int Location_Start = 0;
        int Location_Stop = 1;


    }

    /**
     * CarPlay 电话状态
     */
    public interface CarPlayTelephonyStatus {


        /**
         * Seven call states run from 0 to 6. Both Disconnected (0) and Disconnecting (6) exist, so
         * testing for 0 alone does not catch a call that is still disconnecting.
         */
        int Call_Disconnected = 0;
        int Call_Sending = 1;
        int Call_Ringing = 2;
        int Call_Connecting = 3;
        int Call_Active = 4;
        int Call_Held = 5;
        int Call_Disconnecting = 6;


    }


    /**
     * CarPlay 投屏状态
     */


    public interface CarPlayScreenStatus {


        /**
         * Show is 0 and None is 5. The four hide variants take 1 to 4, so a check for any hidden
         * state has to cover that whole range, not just Hide.
         */
        int CarPlay_Screen_Show = 0;
        int CarPlay_Screen_Hide = 1;
        int CarPlay_Screen_OEMicon_Hide = 2;
        int CarPlay_Screen_Power_Hide = 3;
        int CarPlay_Screen_Alert_Hide = 4;
        int CarPlay_Screen_None = 5;


    }


    /**
     * 设备是否支持Carplay  0：不支持Carplay 1：支持Carplay
     */

    public interface DeviceCarplayCompatibility {


        int Device_Unsupport_Carplay = 0;
        int Device_Support_Carplay = 1;


    }


    /**
     * CarPlay 当前所处的界面
     */

    public interface CarPlayUI {


        int CarPlay_UI_Main = 0;
        int CarPlay_UI_Maps = 1;
        int CarPlay_UI_MobilePhone = 2;
        int CarPlay_UI_Music = 3;
        int CarPlay_UI_Nowplaying = 4;
        int CarPlay_UI_Telephoney = 5;


    }


    /**
     * Carplay 播放器操作类型
     */
    public interface CarPlayPlayerOp {


        /**
         * Play and Pause are 0 and 1 here, while KeyId uses 27 and 28 for its play and pause keys,
         * so player operations and key IDs are separate code spaces.
         */
        int CarPlay_Player_Op_Play = 0;
        int CarPlay_Player_Op_Pause = 1;
        int CarPlay_Player_Op_Next = 2;
        int CarPlay_Player_Op_Previous = 3;

    }


    /**
     * 无线Carplay 设备连接状态
     */
    public interface WirelessCarPlayConnectStatus {


        int WIRELESS_STARTCONNECTION = 0;
        int WIRELESS_CONNECTED = 1;
        int WIRELESS_CONNECTING = 2;
        int WIRELESS_CONNECTFAIL = 3;
        int WIRELESS_CONNECTSUCCESS = 4;
        int WIRELESS_ENDCONNECTION = 5;
        int WIRELESS_CONNECT_TIMEOUT = 6;
    }


    /**
     * Siri 行为
     */

    public interface SiriAction {


        int Siri_Prewarm = 0;
        int Siri_ButtonDown = 1;
        int Siri_ButtonUp = 2;


    }


    /**
     * 请求切换到Native Navi 的状态
     */
    public interface NativeNaviStatus {


        int Native_Navi_Start = 0;
        int Native_Navi_Stop = 1;

    }


    /**
     * CarPlay 导航状态
     */

    public interface CarPlayNaviStatus {


        int CarPlay_Navi_Start = 0;
        int CarPlay_Navi_Stop = 1;


    }


    /**
     * 请求无线Carplay连接状态
     */
    public interface RequestWirelessCarPlayConnectionStatus {


        /**
         * Here 0 is the positive answer and 1 the refusal. RequestCarPlayShowStatus uses the same
         * numbering, with 0 allowing and 1 refusing.
         */
        int WIRELESS_CARPLAY_CAN_CONNECT = 0;
        int WIRELESS_CARPLAY_CAN_NOT_CONNECT = 1;


    }


    /**
     * 对应Carplay 的KeyID
     */

    public interface KeyId {


        /**
         * Key codes run without gaps from 0 to 34, 35 in all, so any value outside that range is
         * not a listed key.
         */
        int VKEY_RADIO = 0;
        int VKEY_PHONE = 1;
        int VKEY_TONE = 2;
        int VKEY_MAP = 3;
        int VKEY_NAVI = 4;
        int VKEY_DISC = 5;
        int VKEY_SETUP = 6;
        int VKEY_EJECT = 7;
        int VKEY_HOME = 8;
        int VKEY_BACK = 9;
        int VKEY_TASK = 10; //A short press of this key toggles back and forth between the current and most-recentlyused navigation applications. A long press launches the Assistant application
        int VKEY_MEDIA = 11;
        int VKEY_PREV = 12;
        int VKEY_NEXT = 13;
        int VKEY_MUTE = 14;
        int VKEY_POWER = 15;
        int VKEY_FAVORITE = 16;
        int VKEY_NOW_PLAYING = 17;
        int VKEY_UP = 18;
        int VKEY_DOWN = 19;
        int VKEY_LEFT = 20;
        int VKEY_RIGHT = 21;
        int VKEY_OK = 22;
        int VKEY_VOLUME_UP = 23;
        int VKEY_VOLUME_DOWN = 24;
        int VKEY_VR = 25;   //A short press of this key launches Assistant. A long press toggles Do Not Disturb mode.
        int VKEY_PHONE_HANG_UP = 26;
        int VKEY_PLAY = 27;
        int VKEY_PAUSE = 28;
        int VKEY_STOP = 29;
        int VKEY_FAST_FORWARD = 30;
        int VKEY_FAST_REVERSE = 31;
        int VKEY_PLAY_PAUSE = 32;
        int VKEY_ENGINEERING = 33;
        int VKEY_DIAGNOSTIC = 34;


    }


    /**
     * 对应Carplay 的KeyValue
     */

    public interface KeyValue {


        int VKEY_RELEASE = 0;
        int VKEY_PRESSED = 1;

    }


    /**
     * 对应Carplay Knob ID
     */

    public interface KnobId {


        /**
         * Select is 0, the four directions take 1 to 4, the two rotations 5 and 6, and volume and
         * tune 7 and 8.
         */
        int KNOB_SELECT = 0;
        int KNOB_LEFT = 1;
        int KNOB_RIGHT = 2;
        int KNOB_UP = 3;
        int KNOB_DOWN = 4;
        int KNOB_LEFT_ROTATION = 5;
        int KNOB_RIGHT_ROTATION = 6;
        int KNOB_VOLUME = 7;
        int KNOB_TUNE = 8;


    }


    /**
     * 对应Carplay 的AccessorySourceType
     */

    public interface AccessorySourceType {


        int Accessory_Source_Type_NONE = 0;
        int Accessory_Source_Type_TUNER = 1;
        int Accessory_Source_Type_DISC = 2;
        int Accessory_Source_Type_AUX_0 = 3;
        int Accessory_Source_Type_AUX_1 = 4;
        int Accessory_Source_Type_VR = 5;
        int Accessory_Source_Type_RVC = 6;
        int Accessory_Source_Type_PHONE = 7;
        int Accessory_Source_Type_SIVI_LINK = 8;
        int Accessory_Source_Type_BT_MUSIC = 9;
        int Accessory_Source_Type_IPOD_0 = 10;
        int Accessory_Source_Type_IPOD_1 = 11;
        int Accessory_Source_Type_ASR_RECORD = 12;
        int Accessory_Source_Type_SYS_PROMPT = 13;
        int Accessory_Source_Type_SD_0 = 14;
        int Accessory_Source_Type_SD_1 = 15;
        int Accessory_Source_Type_USB_0 = 16;
        int Accessory_Source_Type_USB_1 = 17;
        int Accessory_Source_Type_TTS_SMS = 18;
        int Accessory_Source_Type_TTS_TEXT = 19;
        int Accessory_Source_Type_NAVI = 20;
        int Accessory_Source_Type_RINGTONE = 21;
        int Accessory_Source_Type_STREAMING = 22;
        int Accessory_Source_Type_PHONE_PRIVACY = 23;
        int Accessory_Source_Type_QQ_MUSIC = 24;
        int Accessory_Source_Type_CAR_PLAY_MEDIA = 25;
        int Accessory_Source_Type_CAR_PLAY_SIRI = 26;
        int Accessory_Source_Type_CAR_PLAY_NAVI = 27;
        int Accessory_Source_Type_CAR_PLAY_PHONE = 28;
        int Accessory_Source_Type_CAR_PLAY_RINGTONE = 29;
        int Accessory_Source_Type_ANDROID_AUTO_MEDIA = 30;
        int Accessory_Source_Type_ANDROID_AUTO_NAVI = 31;
        int Accessory_Source_Type_ANDROID_AUTO_SYS = 32;
        int Accessory_Source_Type_ANDROID_AUTO_ASR = 33;
        int Accessory_Source_Type_CARLIFE_MEDIA = 34;
        int Accessory_Source_Type_CARLIFE_NAVI = 35;
        int Accessory_Source_Type_CARLIFE_PROMPT = 36;
        int Accessory_Source_Type_CARLIFE_ASR = 37;
        int Accessory_Source_Type_BOX_PHONE = 38;
        int Accessory_Source_Type_CAR_PLAY_SPOKEN_AUDIO = 39;
        int Accessory_Source_Type_CAR_PLAY_ALERT = 40;
        int Accessory_Source_Type_POWER = 41;
        int Accessory_Source_Type_UNKNOWN_NOT_MEDIA = 42;
        int Accessory_Source_Type_UNKNOWN_MEDIA = 43;

        /**
         * MAX is 44, one past the last type (43) and equal to the count of types 0 to 43. A new
         * type added before it has to take 44 and push MAX up by one to keep that true.
         */
        int Accessory_Source_Type_MAX = 44;


    }


    /**
     * 对应Carplay 的AccessorySourceStatus
     */

    public interface AccessorySourceStatus {


        int Accessory_Source_Status_Deactived = 0;
        int Accessory_Source_Status_Actived = 1;


    }


    /**
     * CarPlay TouchEvent
     */

    public interface TouchEvent {

        int Touch_Event_Down = 0;
        int Touch_Event_Up = 1;
        int Touch_Event_Move = 2;

    }


    /**
     * 对应Carplay 的AccessoryASRStatus
     */
    public interface AccessoryASRStatus {


        /**
         * DIALOG_BEGIN (1) and DIALOG_END (9) bracket the listen and recognize states. Each of
         * those has its own begin, end and timeout codes, and recognition also has an error code.
         */
        int Accessory_ASR_UNKNOW = 0;
        int Accessory_ASR_DIALOG_BEGIN = 1;
        int Accessory_ASR_LISTEN_BEGIN = 2;
        int Accessory_ASR_LISTEN_TIMEOUT = 3;
        int Accessory_ASR_LISTEN_END = 4;
        int Accessory_ASR_RECOGNIZE_BEGIN = 5;
        int Accessory_ASR_RECOGNIZE_TIMEOUT = 6;
        int Accessory_ASR_RECOGNIZE_ERROR = 7;
        int Accessory_ASR_RECOGNIZE_END = 8;
        int Accessory_ASR_DIALOG_END = 9;


    }


    /**
     * 对应Carplay 的AccessoryEvent
     */


    public interface AccessoryEvent {


        /**
         * Values 0 to 9 come in begin/end pairs, with the even number starting and the odd one
         * ending: 0 borrows the screen for RVC and 1 gives it back. 10 to 13 stand alone, and 14
         * and 15 form an enable/disable pair again.
         */
        int Accessory_Event_Borrow_Screen_RVC = 0;
        int Accessory_Event_Unborrow_Screen_RVC = 1;
        int Accessory_Event_Borrow_Screen_Alert = 2;
        int Accessory_Event_Unborrow_Screen_Alert = 3;
        int Accessory_Event_Native_Navi_Start = 4;
        int Accessory_Event_Native_Navi_Stop = 5;
        int Accessory_Event_Asr_Take_Audio = 6;
        int Accessory_Event_Asr_Not_Take_Audio = 7;
        int Accessory_Event_BtCall_ChangeScreenAudio_BEGIN = 8;
        int Accessory_Event_BtCall_ChangeScreenAudio_END = 9;
        int Accessory_Event_ExitCarPlayUI = 10;
        int Accessory_Event_Asr_Borrow_ScreenAudio = 11;
        int Accessory_Event_Asr_Speaking = 12;
        int Accessory_Event_Asr_Recognizing = 13;
        int Accessory_Event_EnableTouch = 14;
        int Accessory_Event_DisableTouch = 15;



    }


    /**
     * 对应Carplay 的AccessoryBackgroundLightType
     */

    public interface AccessoryBackgroundLightType {


        int Accessory_BackgroundLightType_DAY = 0;
        int Accessory_BackgroundLightType_NIGHT = 1;


    }


    /**
     * Carplay Audio输出
     */

    public interface CarPlayAudioChangeMode {


        /**
         * None is 0, so a zero value means neither take nor borrow.
         */
        int CarPlay_Audio_None = 0;
        int CarPlay_Take_Audio = 1;
        int CarPlay_Borrow_Audio = 2;
    }


    /**
     * 请求Carplay显示状态
     */
    public interface RequestCarPlayShowStatus {


        int CarPlay_Can_Show = 0;
        int CarPlay_Can_Not_Show = 1;


    }


    /**
     * Carplay 选择的传输方式，使用USB还是Wireless
     */

    public interface CarPlayTrasferType {


        int CarPlay_Transfer_Type_USB = 0;
        int CarPlay_Transfer_Type_Wireless = 1;


    }


    /**
     * Siri Session  Siri 状态 0：未激活 1：已激活
     */

    public interface SiriStatus {


        int Siri_Inactived = 0;
        int Siri_Actived = 1;

    }




    /**
     * 无线Carplay App 连接状态
     */


    public interface WirelessCarplayAppConnectStatus {

        /**
         * Connecting is 1 here but 2 in CarPlayConnectStatus, and both interfaces declare a field
         * with that name. Refer to it through its interface name so the right value is used.
         */
        int DisConnected = 0;
        int Connecting = 1;
        int ConnectSucceed = 2;

    }

}
