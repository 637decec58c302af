/*
 * Static wrappers that turn each app action into exactly one call on the VolleyHttpHelper or
 * ImageHttpHelper singleton, pairing a method code from BaseApi with a ConstantUrl endpoint. Every
 * method returns void and hands the caller's VolleyHttpCallback to the helper, so results arrive
 * only through that callback. Methods that take a token mostly use the token-aware helper
 * variants, while registration, password recovery, suggestion and information-list calls use
 * JsonPostRequst, which has no token argument. Some endpoints build path segments or query strings
 * by plain string concatenation before the call.
 */
package com.account.adb.htttp.api;

import com.account.adb.htttp.ImageHttpHelper;
import com.account.adb.htttp.VolleyHttpCallback;
import com.account.adb.htttp.VolleyHttpHelper;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * <p>本类用于所有网络接口</p>
 */
public class CommonApi extends BaseApi {
    /**
     * 第一步：发送验证码
     *
     * @param callback
     *            回调函数
     */
    public static void AuthSendSMS(
            Map<String, String> params,
            VolleyHttpCallback<String> callback) {
        // The caller's map is forwarded as it is, with no token, so it must already hold every
        // field the endpoint reads.
        VolleyHttpHelper.getInstance().JsonPostRequst(POST,
                ConstantUrl.AUTH_SEND_SMS,
                params,
                callback);
    }

    /**
     * 第二步：提交注册信息
     *
     * @param callback
     *            回调函数
     */
    public static void Register(
			Map<String, String> params,
			VolleyHttpCallback<String> callback) {
        // Same token-free JsonPostRequst shape as AuthSendSMS, aimed at AUTH_REGISTER; no fields
        // are added or checked here.
        VolleyHttpHelper.getInstance().JsonPostRequst(POST,
                ConstantUrl.AUTH_REGISTER,
                params,
                callback);
    }
    /**
     * 推广码显示接口
     *
     * @param callback
     *            回调函数
     */
    public static void Registercode(
    		Map<String, String> params,
    		VolleyHttpCallback<String> callback) {
    	// Token-free POST (code 1 from BaseApi) to AUTH_REGISTERCODE with the caller's map.
    	VolleyHttpHelper.getInstance().JsonPostRequst(POST,
    			ConstantUrl.AUTH_REGISTERCODE,
    			params,
    			callback);
    }

    /**
     * 登陆接口
     * @param loginKey 登陆凭据
     * @param callback  回调函数
     */
    public static void Login(
			String loginKey,
			VolleyHttpCallback<String> callback) {
    	// The map stays empty because the only input, loginKey, travels in the URL.
    	HashMap<String,String> params = new HashMap<>();
        // The key is appended as given; for key abc the URL becomes AUTH_LOGIN + "?akey=abc". This
        // uses LoginRequestWithHeader rather than JsonPostRequst.
        VolleyHttpHelper.getInstance().LoginRequestWithHeader(POST,
                ConstantUrl.AUTH_LOGIN + "?akey=" + loginKey,
                params,
                callback);
    }
    /**
     * The access token is appended as the accesstoken
     * query parameter, and the posted map stays empty.
     */
    public static void LoginOut(
    		String accessToken,
    		VolleyHttpCallback<String> callback) {
    	Map<String, String> params = new HashMap<>();
    	// Uses the same LoginRequestWithHeader as Login rather than a token-aware helper, so here
    	// the token reaches the helper only inside the URL.
    	VolleyHttpHelper.getInstance().LoginRequestWithHeader(POST,
    			ConstantUrl.ADB_LOGIN_out + "?accesstoken="+accessToken,
    			params,
    			callback);
    }
    /**
     * 发送忘记密码验证码接口
     * @param params
     * @param callback
     */
    public static void Retrieveflag(
    		Map<String, String> params,
    		VolleyHttpCallback<String> callback) {
    	// Token-free POST to AUTH_RETRIEVE; callers supply every field in params.
    	VolleyHttpHelper.getInstance().JsonPostRequst(POST,
    			ConstantUrl.AUTH_RETRIEVE,
    			params,
    			callback);
    }
    /**
     * 提交忘记密码验证码接口
     * @param params
     * @param callback
     */
    public static void Retrievecode(
    		Map<String, String> params,
    		VolleyHttpCallback<String> callback) {
    	// Targets AUTH_UPDATE_PWD; the recovery calls differ only in their endpoint constant, not
    	// in how they send.
    	VolleyHttpHelper.getInstance().JsonPostRequst(POST,
    			ConstantUrl.AUTH_UPDATE_PWD,
    			params,
    			callback);
    }
    /**
     * 忘记密码更改密码
     * @param params
     * @param callback
     */
    public static void Retrievechange(
    		Map<String, String> params,
    		VolleyHttpCallback<String> callback) {
    	// Token-free POST to AUTH_RESET_PWD with the caller's map.
    	VolleyHttpHelper.getInstance().JsonPostRequst(POST,
    			ConstantUrl.AUTH_RESET_PWD,
    			params,
    			callback);
    }
    /**
     * ADB_修改验班
     * @param params
     * @param callback
     */
    public static void ADB_duty(
    		String token,
    		Map<String, String> params,
    		VolleyHttpCallback<String> callback) {
    	// Token and params go separately to JsonPostRequstBearer with POST; ADB_dutylogs reaches
    	// its own endpoint with PUT instead.
    	VolleyHttpHelper.getInstance().JsonPostRequstBearer(POST,
    			ConstantUrl.ADB_duty,
    			token,
    			params,
    			callback);
    }

    /**
     * Reads one duty log with a GET, the id becoming a path segment: id 42 gives ADB_dutylog +
     * "/42", and a null id gives "/null" through string concatenation.
     */
    public static void ADB_dutylog(String
    		token,String id,
    	    VolleyHttpCallback<String> callback) {
  	  	 VolleyHttpHelper.getInstance().getJSONObjectRequst(GET,
  			  ConstantUrl.ADB_dutylog+"/"+id,
  			   token,
  			   callback);
    }

    /**
     * 发布新单接口
     */
    public static void Postorder(String token,
    		Map<String, String> params,
    		VolleyHttpCallback<String> callback) {
    	// Token-aware POST to POST_OEDER; the field names come entirely from the caller.
    	VolleyHttpHelper.getInstance().JsonPostRequstBearer(POST,
    			ConstantUrl.POST_OEDER,
    			token,
    			params,
    			callback);
    }
    /**
     * 已发布订单接口
     */
    public static void ADB_selectSendOrderList(String token,
    		Map<String, String> params,
    		VolleyHttpCallback<String> callback) {
    	// Although this returns a list, it is a POST with a body map, so any query fields go in
    	// params and not in the URL.
    	VolleyHttpHelper.getInstance().JsonPostRequstBearer(POST,
    			ConstantUrl.ADB_selectSendOrderList,
    			token,
    			params,
    			callback);
    }
    /**
     * 
     * 已发布订单接口按订单号查询订单
     */
    public static void selectSendOrderInfoByOrderNo(
    		String token,
    		String id,
    		VolleyHttpCallback<String> callback) {
    	// The order number goes in the path: id A1 yields ADB_selectSendOrderInfoByOrderNo +
    	// "/A1".
    	VolleyHttpHelper.getInstance().getJSONObjectRequst(GET,
    			ConstantUrl.ADB_selectSendOrderInfoByOrderNo+"/"+id,
    			token,
    			callback);
    }

    /**
     * 安保师查询安邦定是否有该订单接口
     * @param token
     * @param id
     * @param callback
     */
    public static void QueryAqs(String token, String id, final VolleyHttpCallback<String> callback) {
        // GET on the CANCELAQS endpoint, with the id as a path segment and the token passed along.
        VolleyHttpHelper.getInstance().getJSONObjectRequst(GET, ConstantUrl.CANCELAQS + "/" + id, token, callback);


    }
    /***
     * 用户指南
     */
    public static void Userguide(
    		Map<String, String> params,
    		VolleyHttpCallback<String> callback) {
    	// Calls the three-argument getjsonArrayRequst overload, which takes no token; ADB_GetADS
    	// uses the four-argument form with a token.
    	VolleyHttpHelper.getInstance().getjsonArrayRequst( GET,
    			ConstantUrl.USER_GUIDE,
    			callback);
    }
    /**
     * 查询法律法规
     * @param params
     * @param callback
     */
    public static void Legalprovision(
			Map<String, String> params,
			VolleyHttpCallback<String> callback) {
    	// Same token-free array GET as Userguide, targeting LEGAL_PROVISION.
    	VolleyHttpHelper.getInstance().getjsonArrayRequst( GET,
    			ConstantUrl.LEGAL_PROVISION,
    			callback);
    }
    /**
     * 关于我们的查询接口
     * @param params
     * @param callback
     */
    public static void About(
			Map<String, String> params,
			VolleyHttpCallback<String> callback) {
    	// Token-free array GET to SETTING_ABOUT.
    	VolleyHttpHelper.getInstance().getjsonArrayRequst( GET,
    			ConstantUrl.SETTING_ABOUT,
    			callback);
    }
    /**
     * 
     * @param params
     * @param callback
     * 意见反馈
     */
    public static void Suggest(
			Map<String, String> params,
			VolleyHttpCallback<String> callback) {
    	// Token-free JsonPostRequst to SETTING_SUGGEST carrying the caller's map.
    	VolleyHttpHelper.getInstance().JsonPostRequst(POST,
    			ConstantUrl.SETTING_SUGGEST,
    			params,
    			callback);
    }
    /***
     * 师傅开始或结束接单数
     */
    public static void ADB_ordertaking(String token,
    		Map<String, String> params,
    		VolleyHttpCallback<String> callback) {
    	// The URL is fixed, so whether this starts or ends taking orders can only come from
    	// params.
    	VolleyHttpHelper.getInstance().JsonPostRequstBearer(POST,
    			ConstantUrl.ADB_ordertaking,
    			token,
    			params,
    			callback);
    }
    /**
     * ADB安保师的停止接单
     */
    public static void ADB_stopOrding(String token,
    		Map<String, String> params,
    		VolleyHttpCallback<String> callback) {
    	// Posts to its own ADB_stopOrding endpoint rather than reusing ADB_ordertaking.
    	VolleyHttpHelper.getInstance().JsonPostRequstBearer(POST,
    			ConstantUrl.ADB_stopOrding,
    			token,
    			params,
    			callback);
    }
    /**
     * ADB安保师的抢单列表
     */
    public static void ADB_lootOrderList(String token,
    		Map<String, String> params,
    		VolleyHttpCallback<String> callback) {
    	// A list fetch done as a token-aware POST, with any criteria in the params body.
    	VolleyHttpHelper.getInstance().JsonPostRequstBearer(POST,
    			ConstantUrl.ADB_lootOrderList,
    			token,
    			params,
    			callback);
    }
    	/**
         * ADB_安保师抢单成功接口
         */
      public static void ADB_lootorder(
    		  String token,
    		  Map<String, String> params,
    		  VolleyHttpCallback<String> callback) {
    	  
       // Unlike the GET lookups, the URL carries no id, so any identifier must be in params.
       VolleyHttpHelper.getInstance().JsonPostRequstBearer(POST,
    			ConstantUrl.ADB_lootorder,
    			token,
    			params,
    			callback);
        }

    
    /**
     * Posts token and params to CANCELORDER; AQS_cancelSendOrder targets its own endpoint through
     * the same helper.
     */
    public static void cancelOrder(String token,
    		Map<String, String> params,
    		VolleyHttpCallback<String> callback) {
    	VolleyHttpHelper.getInstance().JsonPostRequstBearer(POST,
    			ConstantUrl.CANCELORDER,
    			token,
    			params,
    			callback);
    }
    /***
     * ADB_师傅到达指定位置接口miss
     */
    public static void ADB_start(
    		String token,
    		Map<String, String> params,
    		VolleyHttpCallback<String>callback) {
    	// Token-aware POST to ADB_start with the caller's map.
    	VolleyHttpHelper.getInstance().JsonPostRequstBearer(POST,
    			ConstantUrl.ADB_start,
    			token,
    			params,
    			callback);
    }
    /***
     * 师傅开始服务接口
     */
    public static void  ADB_end(
    		String token,
    		Map<String, String> params,
    		VolleyHttpCallback<String>callback) {
    	// Same shape as ADB_start, aimed at ADB_end.
    	VolleyHttpHelper.getInstance().JsonPostRequstBearer(POST,
    			ConstantUrl.ADB_end,
    			token,
    			params,
    			callback);
    }

    /***
     * AQS_车主取消订单接口miss
     */
    public static void   AQS_cancelSendOrder(
    		String token,
    		Map<String, String> params,
    		VolleyHttpCallback<String>callback) {
    	// Token-aware POST to AQS_cancelSendOrder, separate from cancelOrder's CANCELORDER.
    	VolleyHttpHelper.getInstance().JsonPostRequstBearer(POST,
    			ConstantUrl.AQS_cancelSendOrder,
    			token,
    			params,
    			callback);
    }
    /***
     * AQS_车主拍照上传单个接口miss
     */
      public static void AQS_img(
    		  Map<String, File> filelist,
    		  String token,
    	      Map<String, String> params,
    	      VolleyHttpCallback<String>callback) {
    	  
         // The only method here routed through ImageHttpHelper instead of VolleyHttpHelper; the
         // File map goes alongside the token and the text params.
         ImageHttpHelper.getInstance().JsonPostRequst(
        		 POST,
        		 ConstantUrl.AQS_img,
        		 filelist,
        		 token,
        		 params,
        		 callback);
      
      }
      /***
       * 获取咨询信息列表
       */
      public static void  Informationlist(
    		  String token,
    		  Map<String, String> map,
    		  VolleyHttpCallback<String> callback) {
    	  // Token-free JsonPostRequst to the Informationlist endpoint with the caller's map.
    	  VolleyHttpHelper.getInstance().JsonPostRequst(POST,
    			  ConstantUrl.Informationlist,
    			  map,
    			  callback);
      }
      /**
       * 获取送车订单服务项目列表
       */
      public static void ADB_service(String token,
      		Map<String, String> params,
      		VolleyHttpCallback<String> callback) {
      	// Token-aware POST to ADB_service with the caller's map.
      	VolleyHttpHelper.getInstance().JsonPostRequstBearer(POST,
      			ConstantUrl.ADB_service,
      			token,
      			params,
      			callback);
      }
      
      /***
       * ADB安保师查询未接单列表
       * @param callback
       */
      public static void  ADB_serviceSender(
    		  String token,
    		  Map<String, String>params,
    		  VolleyHttpCallback<String>callback) {
    	  // Token-aware POST to ADB_serviceSender; despite being a lookup it sends a body rather
    	  // than path segments.
    	  VolleyHttpHelper.getInstance().JsonPostRequstBearer(POST,
    			  ConstantUrl.ADB_serviceSender,
    			  token,
    			  params,
    			  callback);
      }
      /***
       * ADB安保师查询订单的详情miss接口
       */
      public static void  ADB_selectNewById(
    		 String token,
    		 String id,
    		 String second,
    		 VolleyHttpCallback<String> callback) {
    	  // Two path segments in fixed order: id 7 and second 2 give ADB_selectNewById + "/7/2",
    	  // so swapping the arguments changes the URL.
    	  VolleyHttpHelper.getInstance().getJSONObjectRequst(GET,
       			ConstantUrl.ADB_selectNewById+"/"+id+"/"+second,
       			token,
       			callback);
    	
      }
      /***
       * ADB上传安保师当前定位
       */
      public static void  ADB_upLocation(
    		  String token,
    		  Map<String, String> params,
    		  VolleyHttpCallback<String> callback) {
    	  // Token-aware POST to ADB_upLocation; each call sends one separate request with the
    	  // caller's map.
    	  VolleyHttpHelper.getInstance().JsonPostRequstBearer(POST,
    			  ConstantUrl.ADB_upLocation,
    			  token,
    			  params,
    			  callback);
      }
      /***
       * AQS查询广告
       * @param token
       * @param req_ad_code
       * @param callback
       * 
       */
      public static void ADB_GetADS(
    		  String token,
    		  String req_ad_code,
    		  VolleyHttpCallback<String> callback){
    	  // Four-argument getjsonArrayRequst with a token; req_ad_code becomes the last path
    	  // segment, so code home gives ADB_getAds + "/home".
    	  VolleyHttpHelper.getInstance().getjsonArrayRequst(GET,
    			  ConstantUrl.ADB_getAds+"/"+req_ad_code,
    			  token,
    			  callback);
    	 
      }
      
      /***
       * ADB是否收藏
       * @param token
       * @param param
       * @param callback
       * 
       */
      public static void ADB_checkKeep(String token,
    		  String param,
    		  VolleyHttpCallback<String> callback){
    	  Map<String, String> params = new HashMap<>();
    	  // The only stringRequest call here: a GET with the token, an empty map and param as the
    	  // path segment.
    	  VolleyHttpHelper.getInstance().stringRequest(GET,
    			  ConstantUrl.ADB_checkKeep+"/"+param,
    			  token,
    			  params,
    			  callback);
    	  
      }
      
      /***
       * ADB收藏
       * @param token
       * @param params
       * @param callback
       * 
       */
      public static void ADB_iskeep(String token,
    		  Map<String, String> params,
    		  VolleyHttpCallback<String> callback){
    	  // Token-aware POST to ADB_iskeep; ADB_checkKeep reads the same state with a GET.
    	  VolleyHttpHelper.getInstance().JsonPostRequstBearer(POST,
    			  ConstantUrl.ADB_iskeep, 
    			  token, 
    			  params, 
    			  callback);
      }
      
      /***
       * ADB采纳条件
       * @param token
       * @param params
       * @param callback
       * 
       */
      public static void ADB_reply(
    		  String token,
    		  Map<String, String> params,
    		  VolleyHttpCallback<String> callback){
    	  // Token-aware POST to ADB_reply with the caller's map.
    	  VolleyHttpHelper.getInstance().JsonPostRequstBearer(POST,
    			  ConstantUrl.ADB_reply,
    			  token,
    			  params,
    			  callback);
      }
      
      /***
       * ADB账号修改密码
       * @param token
       * @param params
       * @param callback
       * 
       */
      public static void ADB_changePassword(String token,
    		  Map<String, String> params,
    		  VolleyHttpCallback<String> callback){
    	  // Passes PUT (code 2) to JsonPostRequstBearer, so the method code, not the helper's
    	  // name, sets the verb here.
    	  VolleyHttpHelper.getInstance().JsonPostRequstBearer(PUT,
    			  ConstantUrl.ADB_changePassword,
    			  token,
    			  params,
    			  callback);
      }
      /**
       * ADB个人中心判断手机号是否认证
       * @param token
       * @param callback
       * 
       */
      public static void ADB_user(
    		  String token,
    		  VolleyHttpCallback<String> callback){
    	  // GET with a token only, with no body map or path parameter.
    	  VolleyHttpHelper.getInstance().getJSONObjectRequst(GET,
    			  ConstantUrl.ADB_user,
    			  token,
    			  callback);
      }

      /**
       * ADB个人中心上传个人信息
       * @param token
       * @param params
       * @param callback
       * 
       */
      public static void ADB_personal(
    		  String token,
    		  Map<String, String> params,
    		  VolleyHttpCallback<String> callback){
    	  // PUT through JsonPostRequstBearer, like ADB_changePassword.
    	  VolleyHttpHelper.getInstance().JsonPostRequstBearer(PUT,
    			  ConstantUrl.ADB_personal,
    			  token,
    			  params,
    			  callback);
      }
      /***
       * 个推发送regid
       * @param token
       * @param params
       * @param callback
       * 
       */
      public static void Sendpushregid(
    		  String token,
    		  Map<String, String> params,
    		  VolleyHttpCallback<String> callback){
    	  // Token-aware POST to the ADB_checkRegid endpoint, with the caller's map as the body.
    	  VolleyHttpHelper.getInstance().JsonPostRequstBearer(
    			  POST,
    			  ConstantUrl.ADB_checkRegid,
    			  token,
    			  params,
    			  callback);
      }
      
      /***
       * ADB账户余额查询
       * @param token
       * @param callback
       * 
       */
      public static void ADB_getMoney(String token,
    		  VolleyHttpCallback<String> callback){
    	  // GET with a token only, on a fixed URL.
    	  VolleyHttpHelper.getInstance().getJSONObjectRequst(GET,
    			  ConstantUrl.ADB_getMoney,
    			  token,
    			  callback);
      }
  	
      /**
       * ADB获取订单流水
       * @param token
       * @param callback
       * 
       */
      public static void ADB_getOrderFlow(String token,
    		  VolleyHttpCallback<String> callback){
    	  // Same token-only GET shape as ADB_getMoney, on ADB_getOrderFlow.
    	  VolleyHttpHelper.getInstance().getJSONObjectRequst(GET,
    			  ConstantUrl.ADB_getOrderFlow,
    			  token,
    			  callback);
      }
      
      /**
       * ADB获取投资流水
       * @param token
       * @param callback
       * 
       */
      public static void ADB_getPutFlow(String token,
    		  VolleyHttpCallback<String> callback){
    	  // Token-only GET on ADB_getPutFlow.
    	  VolleyHttpHelper.getInstance().getJSONObjectRequst(GET,
    			  ConstantUrl.ADB_getPutFlow,
    			  token,
    			  callback);
      }
      
      /**
       * ADB提现申请
       * @param token
       * @param callback
       * 
       */
      public static void ADB_putFlow(String token,
    		  Map<String, String> params,
    		  VolleyHttpCallback<String> callback){
    	  // Sends PUT (code 2) to ADB_putFlow with the token and params, unlike the GET used by
    	  // ADB_getPutFlow.
    	  VolleyHttpHelper.getInstance().JsonPostRequstBearer(PUT,
    			  ConstantUrl.ADB_putFlow,
    			  token,
    			  params,
    			  callback);
      }
      
      /**
       * ADB安检中心获得巡视包数
       * @param token
       * @param callback
       * 
       */
      public static void ADB_getGuardRepordsList(String token,
    		  VolleyHttpCallback<String> callback){
    	  // Token-only GET on ADB_getGuardRepordsList.
    	  VolleyHttpHelper.getInstance().getJSONObjectRequst(GET,
    			  ConstantUrl.ADB_getGuardRepordsList,
    			  token,
    			  callback);
      }
      
      /**
       * ADB安检中心获得巡视包最大编号
       * @param token
       * @param callback
       * 
       */
      public static void ADB_getGuardItemsList(String token,
    		  VolleyHttpCallback<String> callback){
    	  HashMap<String, String> params = new HashMap<String, String>();
    	  // The body is fixed to a single teamName entry with an empty value, so callers cannot
    	  // change what is sent.
    	  params.put("teamName", "");
    	  // POST with the fixed map built above, rather than a map from the caller.
    	  VolleyHttpHelper.getInstance().JsonPostRequstBearer(
    			  POST,
    			  ConstantUrl.ADB_getGuardItemsList,
    			  token,
    			  params,
    			  callback);
      }
      
      /**
       * ADB安检日常巡视报告
       * @param token
       * @param params
       * @param callback
       * 
       */
      public static void safferReport(String token,
    		  Map params,
    		  VolleyHttpCallback<String> callback){
    	  // Takes a raw Map, so unchecked conversion lets any key and value types through at
    	  // compile time before it reaches JsonPostRequstBearer.
    	  VolleyHttpHelper.getInstance().JsonPostRequstBearer(POST,
    			  ConstantUrl.ADB_safferReport,
    			  token,
    			  params,
    			  callback);
      }

     /**
      * ADB服务安检巡查报告
      * @param token
      * @param params
      * @param callback
      */
      public static void ADB_safferPatrolReport(String token,
    		  Map<String, String> params,
    		  VolleyHttpCallback<String> callback){
    	  // Typed Map<String, String> version of the same POST shape, aimed at
    	  // ADB_safferPatrolReport.
    	  VolleyHttpHelper.getInstance().JsonPostRequstBearer(POST,
    			  ConstantUrl.ADB_safferPatrolReport,
    			  token,
    			  params,
    			  callback);
      }
      
      /**
       * ADB服务异常报告
       * @param token
       * @param params
       * @param callback
       * 
       */
      public static void ADB_especiallyReport(String token,
    		  Map<String, String> params,
    		  VolleyHttpCallback<String> callback){
    	  // Token-aware POST to ADB_especiallyReport with the caller's map.
    	  VolleyHttpHelper.getInstance().JsonPostRequstBearer(POST,
    			  ConstantUrl.ADB_especiallyReport,
    			  token,
    			  params,
    			  callback);
      }
      
      /**
       * ADB安检培训记录
       * @param token
       * @param params
       * @param callback
       * 
       */
      public static void ADB_trainReport(String token,
    		  Map params,
    		  VolleyHttpCallback<String> callback){
    	  // Raw Map again, like safferReport, passed unchanged to JsonPostRequstBearer.
    	  VolleyHttpHelper.getInstance().JsonPostRequstBearer(POST,
    			  ConstantUrl.ADB_trainReport,
    			  token,
    			  params,
    			  callback);
      }
      
      /**
       * ADB检查记录
       * @param token
       * @param params
       * @param callback
       * 
       */
      public static void ADB_inspectionReport(String token,
    		  Map<String, String> params,
    		  VolleyHttpCallback<String> callback){
    	  // Token-aware POST to ADB_inspectionReport with a typed map.
    	  VolleyHttpHelper.getInstance().JsonPostRequstBearer(POST,
    			  ConstantUrl.ADB_inspectionReport,
    			  token,
    			  params,
    			  callback);
      }
      
      /**
       * ADB考勤记录
       * @param token
       * @param params
       * @param callback
       * 
       */
      public static void ADB_attendanceReport(String token,
    		  Map params,
    		  VolleyHttpCallback<String> callback){
    	  // Raw Map passed unchanged, like safferReport and ADB_trainReport.
    	  VolleyHttpHelper.getInstance().JsonPostRequstBearer(POST,
    			  ConstantUrl.ADB_attendanceReport,
    			  token,
    			  params,
    			  callback);
      }
      
      /**
       * ADB根据id查询巡视包详情
       * @param param
       * @param token
       * @param params
       * @param callback
       * 
       */
      public static void ADB_getRepords(String param,String token,
    		  Map<String, String> params,
    		  VolleyHttpCallback<String> callback){
    	  // Unlike the other lookups by id, this combines a path segment with a POST body: param
    	  // p1 gives ADB_getRepords + "/p1" while params travel in the body.
    	  VolleyHttpHelper.getInstance().JsonPostRequstBearer(POST,
    			  ConstantUrl.ADB_getRepords+"/"+param,
    			  token,
    			  params,
    			  callback);
      }

      /**
       * ADB根据ID查询上传单子的详细信息接口
       */
      public static void ADB_explain(String token,
      		String id,
      		VolleyHttpCallback<String> callback) {
      	// Token-aware GET with the id as a path segment: id 9 gives ADB_explain + "/9".
      	VolleyHttpHelper.getInstance().getJSONObjectRequst(GET,
      			ConstantUrl.ADB_explain+"/"+id,
      			token,
      			callback);
      }

      /**
       * ADB修改验班
       * @param token
       * @param params
       * @param callback
       */
      public static void ADB_dutylogs(
      		String token,
      		Map<String, String> params,
      		VolleyHttpCallback<String> callback) {
      	// PUT to ADB_dutylogs, whereas ADB_duty uses POST to ADB_duty.
      	VolleyHttpHelper.getInstance().JsonPostRequstBearer(PUT,
      			ConstantUrl.ADB_dutylogs,
      			token,
      			params,
      			callback);
      }
     /**
      * ADB 查询安保师的安检员的状态
      * @param token
      * @param callback
      */
      public static void ADB_checkGuardStatus(String token,
      		VolleyHttpCallback<String> callback) {
      	Map<String ,String> params = new HashMap<>();
      	// GET with the token only, with no path segment or body.
      	VolleyHttpHelper.getInstance().getJSONObjectRequst(
      			GET,
      			ConstantUrl.ADB_checkGuardStatus,
      			token,
      			callback);
      }
      
}
