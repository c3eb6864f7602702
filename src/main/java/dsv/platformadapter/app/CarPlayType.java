/*
 * Groups the integer codes that the platform adapter passes for media, connection, audio, input,
 * screen and voice states, one nested interface per kind of value. Each group holds only
 * constants, so callers pass plain ints and compare them against these names. Numbers repeat
 * across groups; 0 can mean stopped, connected, released or can-show depending on the group, so a
 * value is meaningful only with its group known.
 */
package dsv.platformadapter.app;

public class CarPlayType {

    /**
     * The valid modes are 0 to 2, and the error value sits at 255, well outside them; a check such
     * as mode <= CarPlay_REPEAT_ALL accepts 2 and rejects 255.
     */
    public static interface  CarPlayMediaRepeatMode
    {
        public static final int CarPlay_REPEAT_OFF  = 0;
        public static final int CarPlay_REPEAT_ONE = 1;
        public static final int CarPlay_REPEAT_ALL = 2;
        public static final int CarPlay_REPEAT_ERROR = 255;
    }

    /**
     * Uses the same layout as the repeat modes: 0 is off, 1 and 2 are the active choices, and 255
     * marks an error.
     */
    public static interface  CarPlayMediaShuffleMode
    {
        public static final int CarPlay_SHUFFLE_OFF  = 0;
        public static final int CarPlay_SHUFFLE_TRACKS = 1;
        public static final int CarPlay_SHUFFLE_ALBUMS = 2;
        public static final int CarPlay_SHUFFLE_ERROR = 255;
    }

    /**
     * Here 0 is backward, 1 forward, 2 ends the seek, and 255 is the error marker, as in the other
     * media groups.
     */
    public static interface CarPlayMediaFfwFbwStatus
    {
        public static final int CarPlay_FASTBACKWARD = 0;
        public static final int CarPlay_FASTFORWARD = 1;
        public static final int CarPlay_STOPFFWFBW  = 2;
        public static final int CarPlay_FFWFBWSTATUSERROR = 255;		
    }

    /**
     * Play states run 0 to 2 in the order stopped, playing, paused; 255 is the error code and
     * never a state.
     */
    public static interface CarPlayMediaPlayStatus
    {
        public static final int CarPlay_STOPPED = 0;
        public static final int CarPlay_PLAYING = 1;
        public static final int CarPlay_PAUSED  = 2;
        public static final int CarPlay_PLAYSTATUSERROR=255;
    }
    /**
     * A two-value flag in which 1 means supported and 0 means unsupported.
     */
    public static interface DeviceCarplayCompatibility{
        public static final int Device_Unsupport_Carplay = 0;
        public static final int Device_Support_Carplay  = 1;
    }

    /**
     * Here 0 is the positive answer (can connect) and 1 the negative, the reverse of a
     * boolean-style 1 for yes.
     */
    public static interface RequestWirelessCarPlayConnectionStatus
    {
        public static final int WIRELESS_CARPLAY_CAN_CONNECT = 0;
        public static final int WIRELESS_CARPLAY_CAN_NOT_CONNECT = 1;
    }

    /**
     * Values rise with progress: 0 disconnected, then 1 connecting, then 2 succeeded.
     */
    public static interface WirelessCarplayAppConnectStatus {
        public static final int DisConnected = 0;
        public static final int Connecting  = 1;
        public static final int ConnectSucceed = 2;
    }

    /**
     * Picks the link used: 0 for USB, 1 for wireless.
     */
    public static interface CarPlayTrasferType {
        public static final int CarPlay_Transfer_Type_USB  = 0;
        public static final int CarPlay_Transfer_Type_Wireless = 1;
    }

    /**
     * Zero is inactive and one is active.
     */
    public static interface SiriStatus {
        public static final int Siri_Inactived  = 0;
        public static final int Siri_Actived = 1;
    }


    /**
     * Codes 0 to 4 follow an attempt from start to success; 5 ends the connection and 6 reports a
     * timeout.
     */
    public static interface WirelessCarPlayConnectStatus {
        public static final int WIRELESS_STARTCONNECTION = 0;
        public static final int WIRELESS_CONNECTED = 1;
        public static final int WIRELESS_CONNECTING = 2;
        public static final int WIRELESS_CONNECTFAIL = 3;
        public static final int WIRELESS_CONNECTSUCCESS = 4;
        public static final int WIRELESS_ENDCONNECTION = 5;
        public static final int WIRELESS_CONNECT_TIMEOUT = 6;
    }

    /**
     * Player commands numbered 0 to 3, with play before pause and next before previous.
     */
    public static interface CarPlayPlayerOp {
        public static final int CarPlay_Player_Op_Play  = 0;
        public static final int CarPlay_Player_Op_Pause = 1;
        public static final int CarPlay_Player_Op_Next= 2;
        public static final int CarPlay_Player_Op_Previous  = 3;
    }

    /**
     * Screen targets numbered 0 to 5, with 0 as the main screen.
     */
    public static interface CarPlayUI {
        public static final int CarPlay_UI_Main = 0;
        public static final int CarPlay_UI_Maps = 1;
        public static final int CarPlay_UI_MobilePhone  = 2;
        public static final int CarPlay_UI_Music = 3;
        public static final int CarPlay_UI_Nowplaying= 4;
        public static final int CarPlay_UI_Telephoney  = 5;
    }

    /**
     * Most events come as a do/undo pair with the even code first, e.g. Borrow_Screen_Alert 2 is
     * undone by 3. This holds for 0 to 9 and 14 to 15, but 10 to 13 are single events without a
     * partner.
     */
    public static interface AccessoryEvent {
        public static final int Accessory_Event_Borrow_Screen_RVC = 0;
        public static final int Accessory_Event_Unborrow_Screen_RVC = 1;
        public static final int Accessory_Event_Borrow_Screen_Alert = 2;
        public static final int Accessory_Event_Unborrow_Screen_Alert = 3;
        public static final int Accessory_Event_Native_Navi_Start = 4;
        public static final int Accessory_Event_Native_Navi_Stop = 5;
        public static final int Accessory_Event_Asr_Take_Audio = 6;
        public static final int Accessory_Event_Asr_Not_Take_Audio = 7;
        public static final int Accessory_Event_BtCall_ChangeScreenAudio_BEGIN = 8;
        public static final int Accessory_Event_BtCall_ChangeScreenAudio_END = 9;
        public static final int Accessory_Event_ExitCarPlayUI = 10;
        public static final int Accessory_Event_Asr_Borrow_ScreenAudio = 11;
        public static final int Accessory_Event_Asr_Speaking = 12;
        public static final int Accessory_Event_Asr_Recognizing = 13;
        public static final int Accessory_Event_EnableTouch = 14;
        public static final int Accessory_Event_DisableTouch = 15;
    }

    /**
     * Codes follow the order of a press: 0 prewarm, 1 button down, 2 button up.
     */
    public static interface SiriAction {
        public static final int Siri_Prewarm = 0;
        public static final int Siri_ButtonDown = 1;
        public static final int Siri_ButtonUp  = 2;
    }

    /**
     * Uses the same numbers as NativeNaviStatus, 0 start and 1 stop, so the two groups cannot be
     * told apart by value alone.
     */
    public static interface CarPlayNaviStatus {
        public static final int CarPlay_Navi_Start = 0;
        public static final int CarPlay_Navi_Stop  = 1;
    }
    public static interface NativeNaviStatus {
        public static final int Native_Navi_Start = 0;
        public static final int Native_Navi_Stop  = 1;
    }

    /**
     * As with the connection request, 0 means allowed and 1 refused.
     */
    public static interface RequestCarPlayShowStatus {
        public static final int CarPlay_Can_Show = 0;
        public static final int CarPlay_Can_Not_Show = 1;
    }

    /**
     * Zero means no audio change, while 1 and 2 separate taking audio from borrowing it.
     */
    public static interface CarPlayAudioChangeMode {
        public static final int CarPlay_Audio_None  = 0;
        public static final int CarPlay_Take_Audio = 1;
        public static final int CarPlay_Borrow_Audio = 2;
    }

    /**
     * A key's state: 0 released, 1 pressed.
     */
    public static interface KeyValue{
        public static final int VKEY_RELEASE = 0;
        public static final int VKEY_PRESSED = 1;
    }

    /**
     * Fields declared in an interface without modifiers are still public static final. The codes
     * run from 0 to 34 without gaps, 35 in all, so one could index an array of that length.
     */
    public static interface KeyId
    {
        int VKEY_RADIO              = 0;
        int VKEY_PHONE              = 1;
        int VKEY_TONE               = 2;
        int VKEY_MAP                = 3;
        int VKEY_NAVI               = 4;
        int VKEY_DISC               = 5;
        int VKEY_SETUP              = 6;
        int VKEY_EJECT              = 7;

        int VKEY_HOME               = 8;
        int VKEY_BACK               = 9;
        int VKEY_TASK               = 10;
        int VKEY_MEDIA              = 11;
        int VKEY_PREV               = 12;
        int VKEY_NEXT               = 13;
        int VKEY_MUTE               = 14;
        int VKEY_POWER              = 15;
        int VKEY_FAVORITE           = 16;
        int VKEY_NOW_PLAYING        = 17;
        int VKEY_UP                 = 18;
        int VKEY_DOWN               = 19;
        int VKEY_LEFT               = 20;
        int VKEY_RIGHT              = 21;
        int VKEY_OK                 = 22;
        int VKEY_VOLUME_UP          = 23;
        int VKEY_VOLUME_DOWN        = 24;
        int VKEY_VR                 = 25;
        int VKEY_PHONE_HANG_UP      = 26;
        int VKEY_PLAY               = 27;
        int VKEY_PAUSE              = 28;
        int VKEY_STOP               = 29;
        int VKEY_FAST_FORWARD       = 30;
        int VKEY_FAST_REVERSE       = 31;
        int VKEY_PLAY_PAUSE         = 32;
        int VKEY_ENGINEERING        = 33;
        int VKEY_DIAGNOSTIC         = 34;
    }

    /**
     * Knob controls numbered 0 to 8 with no gaps.
     */
    public static interface KnobId
    {
        int KNOB_SELECT             = 0;
        int KNOB_LEFT               = 1;
        int KNOB_RIGHT              = 2;
        int KNOB_UP                 = 3;
        int KNOB_DOWN               = 4;
        int KNOB_LEFT_ROTATION      = 5;
        int KNOB_RIGHT_ROTATION     = 6;
        int KNOB_VOLUME             = 7;
        int KNOB_TUNE               = 8;
    }

    /**
     * The types run from 0 to 43 without gaps, and MAX is 44, exactly their count. An array of
     * length MAX therefore holds one slot per type, and type < MAX is the bounds check; MAX itself
     * is not a type.
     */
    public static interface AccessorySourceType
    {
        int Accessory_Source_Type_NONE                          = 0;
        int Accessory_Source_Type_TUNER                         = 1;
        int Accessory_Source_Type_DISC                          = 2;
        int Accessory_Source_Type_AUX_0                         = 3;
        int Accessory_Source_Type_AUX_1                         = 4;
        int Accessory_Source_Type_VR                            = 5;
        int Accessory_Source_Type_RVC                           = 6;
        int Accessory_Source_Type_PHONE                         = 7;
        int Accessory_Source_Type_SIVI_LINK                     = 8;
        int Accessory_Source_Type_BT_MUSIC                      = 9;
        int Accessory_Source_Type_IPOD_0                        = 10;
        int Accessory_Source_Type_IPOD_1                        = 11;
        int Accessory_Source_Type_ASR_RECORD                    = 12;
        int Accessory_Source_Type_SYS_PROMPT                    = 13;
        int Accessory_Source_Type_SD_0                          = 14;
        int Accessory_Source_Type_SD_1                          = 15;
        int Accessory_Source_Type_USB_0                         = 16;
        int Accessory_Source_Type_USB_1                         = 17;
        int Accessory_Source_Type_TTS_SMS                       = 18;
        int Accessory_Source_Type_TTS_TEXT                      = 19;
        int Accessory_Source_Type_NAVI                          = 20;
        int Accessory_Source_Type_RINGTONE                      = 21;
        int Accessory_Source_Type_STREAMING                     = 22;
        int Accessory_Source_Type_PHONE_PRIVACY                 = 23;
        int Accessory_Source_Type_QQ_MUSIC                      = 24;
        int Accessory_Source_Type_CAR_PLAY_MEDIA                = 25;
        int Accessory_Source_Type_CAR_PLAY_SIRI                 = 26;
        int Accessory_Source_Type_CAR_PLAY_NAVI                 = 27;
        int Accessory_Source_Type_CAR_PLAY_PHONE                = 28;
        int Accessory_Source_Type_CAR_PLAY_RINGTONE             = 29;
        int Accessory_Source_Type_ANDROID_AUTO_MEDIA            = 30;
        int Accessory_Source_Type_ANDROID_AUTO_NAVI             = 31;
        int Accessory_Source_Type_ANDROID_AUTO_SYS              = 32;
        int Accessory_Source_Type_ANDROID_AUTO_ASR              = 33;
        int Accessory_Source_Type_CARLIFE_MEDIA                 = 34;
        int Accessory_Source_Type_CARLIFE_NAVI                  = 35;
        int Accessory_Source_Type_CARLIFE_PROMPT                = 36;
        int Accessory_Source_Type_CARLIFE_ASR                   = 37;
        int Accessory_Source_Type_BOX_PHONE                     = 38;
        int Accessory_Source_Type_CAR_PLAY_SPOKEN_AUDIO         = 39;
        int Accessory_Source_Type_CAR_PLAY_ALERT                = 40;
        int Accessory_Source_Type_POWER                         = 41;
        int Accessory_Source_Type_UNKNOWN_NOT_MEDIA             = 42;
        int Accessory_Source_Type_UNKNOWN_MEDIA                 = 43;
        int Accessory_Source_Type_MAX                           = 44;
    }

    /**
     * Zero is deactivated and one activated, paired with a source type code.
     */
    public static interface  AccessorySourceStatus
    {
        int Accessory_Source_Status_Deactived                   = 0;
        int Accessory_Source_Status_Actived                     = 1;
    }
	
    /**
     * Touch phases: 0 down, 1 up, 2 move.
     */
    public static interface TouchEvent {
        public static final int Touch_Event_Down                     = 0;
        public static final int Touch_Event_Up                       = 1;
        public static final int Touch_Event_Move                     = 2;
    }



    /**
     * Code 0 is unknown. Codes 1 to 9 follow a session in order from dialog begin through listen
     * and recognize phases to dialog end, with timeout and error codes placed inside the phase
     * they end.
     */
    public static interface AccessoryASRStatus
    {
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
     * Zero selects day and one night.
     */
    public static interface AccessoryBackgroundLightType
    {
        int Accessory_BackgroundLightType_DAY = 0;
        int Accessory_BackgroundLightType_NIGHT = 1;
    }


    /**
     * Values 0 to 4 match WirelessCarPlayConnectStatus by name. Here 5 and 6 tell a normal
     * disconnect from an exceptional one, where that group uses them for end and timeout.
     */
    public static interface CarPlayConnectStatus{
        int Connect = 0;
        int Connected = 1;
        int Connecting = 2;
        int ConnectFail = 3;
        int ConnectSuccess = 4;
        int Normal_Disconnected = 5;
        int Exception_Disconnected = 6;
    }

    /**
     * Only 0 means shown. Codes 1 to 4 are hidden states that differ by cause, and 5 means no
     * state.
     */
    public static interface CarPlayScreenStatus{
        int CarPlay_Screen_Show = 0;
        int CarPlay_Screen_Hide = 1;
        int CarPlay_Screen_OEMicon_Hide = 2;
        int CarPlay_Screen_Power_Hide = 3;
        int CarPlay_Screen_Alert_Hide = 4;
        int CarPlay_Screen_None = 5;
    }

    /**
     * Call states from 0 disconnected to 6 disconnecting, with active at 4 and held at 5.
     */
    public static interface CarPlayTelephonyStatus{
        public static final int Call_Disconnected = 0;
        public static final int Call_Sending = 1;
        public static final int Call_Ringing = 2;
        public static final int Call_Connecting = 3;
        public static final int Call_Active = 4;
        public static final int Call_Held = 5;
        public static final int Call_Disconnecting = 6;
    }

    /**
     * Here 0 means connected and 2 disconnected, the opposite order of
     * WirelessCarplayAppConnectStatus, so the two cannot be compared by number.
     */
    public static interface DeviceConnectStatus{
        public static final int Device_Connected = 0;
        public static final int Device_Connecting = 1;
        public static final int Device_Disconnect = 2;
    }

    /**
     * Zero starts location and one stops it.
     */
    public static interface LocationStatus{
        public static final int Location_Start = 0;
        public static final int Location_Stop = 1;
    }

    /**
     * Default is -1, below the 0 to 7 range of real types, so it can mean no type chosen without
     * colliding with Media at 0.
     */
    public static interface CarPlayAudioType {
        public static final int CarPlay_AudioType_Default = -1;
        public static final int CarPlay_AudioType_Media = 0;
        public static final int CarPlay_AudioType_Measurement = 1;
        public static final int CarPlay_AudioType_Ringtone = 2;
        public static final int CarPlay_AudioType_Phone = 3;
        public static final int CarPlay_AudioType_VR = 4;
        public static final int CarPlay_AudioType_SpokenAudio = 5;
        public static final int CarPlay_AudioType_Alert = 6;
        public static final int CarPlay_AudioType_Null = 7;
    }

    /**
     * Audio steps 0 to 4 run prepare, start, stop, confirm and delayed stop; the last constant's
     * name starts with Carplay instead of CarPlay.
     */
    public static interface CarPlayAudioStatus {
        public static final int CarPlay_AudioStatus_Prepare_Start  = 0;
        public static final int CarPlay_AudioStatus_Start  = 1;
        public static final int CarPlay_AudioStatus_Stop= 2;
        public static final int CarPlay_AudioStatus_Confirm = 3;
        public static final int Carplay_AudioStatus_DelayStop = 4;
    }
}
