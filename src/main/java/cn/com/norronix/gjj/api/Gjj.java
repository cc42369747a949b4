/*
 * Declares the app's HTTP endpoints as two Retrofit interfaces and hands out one lazily built,
 * process-wide implementation of each. main() and longTime() share a single Gjj, created under
 * double-checked locking on a volatile field; its MainRetrofit builds both proxies at once. IMain
 * holds the form, query and JSON-body endpoints served by the short-timeout client, and ILongTime
 * holds uploads, a download and a few queries served by the longer-timeout client. Every method
 * except download returns an RxJava Observable of Response<T>, so nothing is sent until the caller
 * subscribes. getServiceGuideUrl builds a page address from the same base endpoint without going
 * through Retrofit.
 */
package cn.com.norronix.gjj.api;

import cn.com.norronix.gjj.api.type.Bank;
import cn.com.norronix.gjj.api.type.BankLhh;
import cn.com.norronix.gjj.api.type.PageList;
import cn.com.norronix.gjj.api.type.RepayForms;
import cn.com.norronix.gjj.api.type.Response;
import cn.com.norronix.gjj.model.Account;
import cn.com.norronix.gjj.model.AppVersion;
import cn.com.norronix.gjj.model.BalanceDetail;
import cn.com.norronix.gjj.model.BeforeRepay;
import cn.com.norronix.gjj.model.BeforeRepayCalculation;
import cn.com.norronix.gjj.model.BeforeRepaySchedule;
import cn.com.norronix.gjj.model.DebitUser;
import cn.com.norronix.gjj.model.FeedBack;
import cn.com.norronix.gjj.model.FileBean;
import cn.com.norronix.gjj.model.HallBusy;
import cn.com.norronix.gjj.model.Home;
import cn.com.norronix.gjj.model.HouseSubsidy;
import cn.com.norronix.gjj.model.ImInfo;
import cn.com.norronix.gjj.model.LoanBuilding;
import cn.com.norronix.gjj.model.LoanDebitDetail;
import cn.com.norronix.gjj.model.LoanEntrust;
import cn.com.norronix.gjj.model.LoanForm;
import cn.com.norronix.gjj.model.LoanInfo;
import cn.com.norronix.gjj.model.LoanInfoDetail;
import cn.com.norronix.gjj.model.LoanInfoNew;
import cn.com.norronix.gjj.model.LoanProgress;
import cn.com.norronix.gjj.model.LoanReservation;
import cn.com.norronix.gjj.model.News;
import cn.com.norronix.gjj.model.ServiceBank;
import cn.com.norronix.gjj.model.ServiceHall;
import cn.com.norronix.gjj.model.UploadMaterial;
import cn.com.norronix.gjj.model.UploadResult;
import cn.com.norronix.gjj.model.User;
import cn.com.norronix.gjj.model.UserInfo;
import cn.com.norronix.gjj.model.UserProfile;
import cn.com.norronix.gjj.store.constant.AppConstant;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Gjj web interface
 */

public class Gjj {

    /**
     * 接口访问的相对路径
     */
    static final String PROJECT_PATH = "";

    /**
     * Holds the one instance that both main() and longTime() read. It must be volatile for the
     * double-checked locking below: without it, a second thread could see a non-null reference to
     * a Gjj whose retrofit field is not yet visible, and then fail on the proxy lookup.
     */
    private static volatile Gjj zsgjj;
    /**
     * This initializer runs inside the Gjj constructor. Building both OkHttp clients and both
     * Retrofit proxies therefore happens exactly once, while the lock is held, on the first call
     * to main() or longTime(). No caller can reach a proxy before that work finishes.
     */
    private MainRetrofit retrofit = new MainRetrofit();

    /**
     * Returns the proxy for endpoints bound to the 20-second client. The first call from any
     * thread creates the shared instance. After that, every call returns the same IMain object, so
     * callers may cache it or call this again as they prefer.
     */
    public static IMain main() {
        // Fast path: once the instance exists, this read skips the lock entirely. The braceless if
        // covers only the synchronized block, so the return below runs on both paths.
        if (zsgjj == null)
            synchronized (Gjj.class) {
                // Re-checked under the lock because two threads can both see null at the outer
                // check. Only the first to enter may construct. Without this check the second
                // thread would replace the instance and build a second pair of clients.
                if (zsgjj == null) {
                    // If construction throws, for example from the MainRetrofit constructor, the
                    // field stays null. The exception reaches the caller, and the next call to
                    // main() or longTime() tries again.
                    zsgjj = new Gjj();
                }
            }
        // Reads the proxy through the shared instance. Because MainRetrofit assigns main in its
        // constructor as a final field, it is never null here once construction succeeded.
        return zsgjj.retrofit.main;
    }

    /**
     * Same lazy creation as main(), but returns the proxy bound to the 60-second client. Either
     * method may run first: whichever does builds the single Gjj, and with it both proxies.
     */
    public static ILongTime longTime() {
        // Lock-free fast path, the same as in main(). The braceless if covers only the
        // synchronized block.
        if (zsgjj == null)
            synchronized (Gjj.class) {
                // Second check under the lock, so that only one thread ever constructs the shared
                // instance.
                if (zsgjj == null) {
                    // Creates the shared instance. If this throws, the field stays null and a
                    // later call retries.
                    zsgjj = new Gjj();
                }
            }
        // Returns the ILongTime proxy from the shared instance. Every call yields the same object.
        return zsgjj.retrofit.longTime;
    }

    //----------jsp网页-----------------------------------------------

    public static final String getServiceGuideUrl() {
        // Built by plain string concatenation, not resolved by Retrofit. Any path already inside
        // AppConstant.ENDPOINT is therefore kept. Retrofit, by contrast, resolves the interface
        // paths, which all start with "/", against the host root and drops any base-URL path. With
        // PROJECT_PATH empty, the result is ENDPOINT followed directly by "/guide/toCategory".
        return AppConstant.ENDPOINT + PROJECT_PATH + "/guide/toCategory";
    }

    /**
     * 用来处理不需要长连接的接口
     */
    public interface IMain {

        /*****
         * 用户注册认证
         * @param idCardNum
         * @param mobileNum
         * @param userName
         * @return
         */
        @FormUrlEncoded
        @POST("/common/auth-reg")
        Observable<Response<JsonElement>>
        validRegister(
                @Field("idNum") String idCardNum,
                @Field("mobile") String mobileNum,
                @Field("userName") String userName
        );

        /***
         * 用户注册
         * @param userCode
         * @param idCardNum
         * @param mobileNum
         * @param newPassword
         * @param verfiyCode
         *
         * @return*/
        @FormUrlEncoded
        @POST("/common/register")
        Observable<Response<JsonElement>>
        register(@Field("loginName") String userCode,
                 @Field("idNum") String idCardNum,
                 @Field("userName") String userName,
                 @Field("mobile") String mobileNum,
                 @Field("password") String newPassword,
                 @Field("smsCode") String verfiyCode,
                 @Field("authType") String authType,
                 @Field("bizNo") String bizNo);

        /*****
         * 忘记密码认证
         * @param idCardNum
         * @param mobileNum
         * @param userName
         * @return
         */
        @FormUrlEncoded
        @POST("/common/auth-getback")
        Observable<Response<JsonElement>>
        validForgetPsw(@Field("idNum") String idCardNum,
                       @Field("mobile") String mobileNum,
                       @Field("userName") String userName);

        /*****
         * 忘记密码
         * @param userCode
         * @param userName
         * @param mobileNum
         * @param newPassword
         * @param verifyCode
         * @return
         */
        @FormUrlEncoded
        @POST("/common/get-back")
        Observable<Response<JsonElement>>
        forget(@Field("loginName") String userCode,
               @Field("userName") String userName,
               @Field("mobile") String mobileNum,
               @Field("revPassword") String newPassword,
               @Field("smsCode") String verifyCode,
               @Field("authType") String authType,
               @Field("bizNo") String bizNo);

        /*****
         * 发送验证码
         *
         * @param idCardNum
         * @param mobileNum
         * @return
         */
        @GET("/common/send-sms")
        Observable<Response<Void>>
        getVerifyCode(@Query("idCard") String idCardNum,
                      @Query("mobile") String mobileNum);

        /**
         * app更新
         *
         * @return
         */
        @GET("/common/version")
        Observable<Response<AppVersion>>
        getAppVersion();

        /*****
         * 获取个人用户信息
         * @param token
         * @return
         */
        @GET("/teruser/info")
        Observable<Response<User>>
        getUser(@Query("token") String token);

        /**
         * 获取公积金个人信息
         * @param token
         * @return
         */
        @GET("/teruser/search/user-info")
        Observable<Response<UserProfile>>
        getUserInfo(@Query("token") String token);

        //------------------------帐号变更----------------------------------------------------------


        /***
         * 修改密码
         * @param token
         * @param oldPsw
         * @param newPsw
         * @param confirmAgain
         * @return
         */
        @FormUrlEncoded
        @POST("/teruser/modify-pass")
        Observable<Response<Void>>
        modifyPassword(@Field("token") String token,
                       @Field("loginName") String oldPsw,
                       @Field("password") String newPsw,
                       @Field("revPassword") String confirmAgain);


        /**
         * 新闻列表
         *
         * @param search_like
         * @param type
         * @param pageNo
         * @param pageSize
         * @return
         */
        @GET("/policy/list")
        Observable<Response<List<News>>>
        getNewsList(@Query("key") String search_like,
                    @Query("type") String type,
                    @Query("page") int pageNo,
                    @Query("count") int pageSize);

        /**
         * 借款申请表计算
         *
         * @param token
         * @param certNo
         * @param applySum
         * @param repayTimes
         * @param useType
         * @param fundTimes
         * @param appl1certNo
         * @param isLocaljj1
         * @param appl1sjcrj
         * @param appl1grye
         * @return
         */
        @FormUrlEncoded
        @POST("/teruser/search/loan-calculation")
        Observable<Response<LoanForm>>
        loanCalculation(@Field("token") String token,
                        @Field("zjrzjhm") String certNo,
                        @Field("fwzj") String applySum,
                        @Field("fwts") String repayTimes,
                        @Field("dkqx") String useType,
                        @Field("isHaveCjr") String fundTimes,
                        @Field("cjrzjhm") String appl1certNo,
                        @Field("cjrIsLocal") String isLocaljj1,
                        @Field("cjrjcjs") String appl1sjcrj,
                        @Field("cjrzhye") String appl1grye);

        /**
         * 用户协议确认
         *
         * @param token
         * @param gRzh
         * @param xybh
         * @param verifyCode
         * @param isAgree
         * @param dkLx
         * @param ywLx
         * @return
         */
        @FormUrlEncoded
        @POST("/teruser/deal/loan-agree")
        Observable<Response<Void>>
        agreeLoanInfo(
                @Field("token") String token,
                @Field("grzh") String gRzh,
                @Field("xybh") String xybh,
                @Field("smsCode") String verifyCode,
                @Field("isAgree") boolean isAgree,
                @Field("dklx") String dkLx,
                @Field("ywlx") String ywLx
        );

        /**
         * 电子证件获取
         *
         * @param token
         * @return
         */
        @GET("/teruser/search/certify-down")
        Observable<Response<JsonObject>>
        getElectronicCredentials(
                @Query("token") String token
        );

        /***
         * 获取用户个人多个帐户
         * @param token
         * @param certNo
         * @return
         */
        @GET("/teruser/search/accountList")
        Observable<Response<List<UserInfo>>>
        getMultiUser(@Query("token") String token,
                     @Query("idNum") String certNo);

        /**
         * 提取原因
         */
        @GET("/extract/enclosure")
        Observable<Response<JsonArray>>
        queryExtractEclosure(@Query("token") String token);

        /**
         * 提交提取功能
         *
         * @param token
         * @param tqyy
         * @param skyhid
         * @param skyhzh
         * @param tqje
         * @param sjhm
         * @param lhh
         * @return
         */
        @FormUrlEncoded
        @POST("/teruser/deal/extract")
        Observable<Response<JsonElement>>
        saveExtract(

                @Field("token") String token,
                @Field("tqyy") String tqyy,
                @Field("skyhid") String skyhid,
                @Field("skyhzh") String skyhzh,
                @Field("tqje") String tqje,
                @Field("sjhm") String sjhm,
                @Field("lhh") String lhh  //联号行
        );

        //------------------------扫一扫登录----------------------------------------------------------
        /**
         * 扫一扫登录
         */
        @GET("/teruser/search/scanCodeLogin")
        Observable<Response<JsonElement>> scanCodeLogin(
                @Query("token") String token,
                @Query("uuId") String uuId
        );

        //------------------------组合贷---------------组合贷切换---可贷额度查询比对--------------------------------------------


        /**
         * 获取贷款信息
         * @param token
         */
        @GET("/teruser/search/personLoanInfoList")
        Observable<Response<List<BeforeRepay>>>
        queryLoanInfoList(
                @Query("token") String token
        );

        /**
         * 贷款信息变化
         */
        @FormUrlEncoded
        @POST("/teruser/accountLogin")
        Observable<Response<JsonElement>> selectLogin(
                @Field("token") String token,
                @Field("grzh") String gjjAccount
        );

        /**
         * 获取贷款信息列表
         */
        @GET("/teruser/search/personLoanInfoListNew")
        Observable<Response<List<LoanInfoNew>>>
        queryLoanInfoListNew(
                @Query("token") String token
        );

        /**
         * 贷款信息
         */
        @GET("/teruser/search/personLoanInfo")
        Observable<Response<BeforeRepay>>
        queryLoanInfo(
                @Query("token") String token,
                @Query("stateId") String stateId
        );

        /**
         * 提前还款计算
         * 当hklx选择等额本金的时候tqhkje可空
         * 当hklx选择等额本息的时候tqhkje不能空
         */
        @GET("/teruser/search/prepaymentTrial")
        Observable<Response<BeforeRepayCalculation>>
        queryPrepaymentTrial(@Query("token") String token,
                             @Query("stateId") String stateId,
                             @Query("hklx") String repayType,//1 等额本金、2 等额本息
                             @Query("tqhkrq") String repayDate,
                             @Query("tqhkje") String repayAmount
        );

        /**
         * 提前还款
         * 保存还款计划信息
         */
        @FormUrlEncoded
        @POST("/teruser/deal/earlyRepayment")
        Observable<Response<JsonElement>>
        submitBeforeRepay(
                @Field("token") String token,
                @Field("stateId") String state,
                @Field("hklx") String repayType,
                @Field("tqhkrq") String repayDate,
                @Field("tqhkbj") String eachCapital,
                @Field("tqhklx") String repayRate,
                @Field("sccl") String loanDetailUrl
        );

        /**
         * 提前还款计算
         * 还款计划表信息查询
         */
        @GET("/teruser/search/selectPrepaymenInfo")
        Observable<Response<List<BeforeRepaySchedule>>>
        queryBeforeRepaySchedule(@Query("token") String token,
                                 @Query("stateId") String stateId
        );

        /**
         * 贷款委托信息查询（还款计划变更）
         */
        @GET("/teruser/search/selectEntrustedStatus")
        Observable<Response<LoanEntrust>>
        queryLoanEntrust(@Query("token") String token,
                         @Query("statedId") String stateId,
                         @Query("status") String status
        );

        /**
         * 贷款委托操作
         */
        @FormUrlEncoded
        @POST("/teruser/deal/entrustedDedu")
        Observable<Response<JsonElement>>
        submitLoanEntrust(

                @Field("token") String token,
                @Field("stateId") String stateId,
                @Field("grhkzh") String gjjGrhkzh,
                @Field("hkrlx") String gjjKfse,
                @Field("grzh1") String gjjGrzh1,
                @Field("cdgx1") String gjjCdgx1,
                @Field("grzh2") String gjjGrzh2,
                @Field("cdgx2") String gjjCdgx2
        );

        /**
         * 受托取消扣款
         */
        @FormUrlEncoded
        @POST("/teruser/deal/entrustedDeduCancel")
        Observable<Response<JsonElement>>
        cancelLoanEntrust(

                @Field("token") String token,
                @Field("stateId") String stateId
        );

        /**
         * 受托变更信息
         */
        @FormUrlEncoded
        @POST("/teruser/deal/entrustedDeduChange")
        Observable<Response<JsonElement>>
        changeLoanEntrust(

                @Field("token") String token,
                @Field("stateId") String stateId,
                @Field("hkrlx") String gjjkfse,
                @Field("grzh1") String gjjGrzh1,
                @Field("cdgx1") String gjjCdgx1,
                @Field("grzh2") String gjjGrzh2,
                @Field("cdgx2") String gjjCdgx2,
                @Field("sccl") String loanDetailUrl
        );


        //调取支付宝启动，服务端解析
        @FormUrlEncoded
        @POST("/alipay/parse")
        Observable<Response<JsonElement>>
        decodeFaceResult(
                @Field("params") String params,
                @Field("sign") String sign
        );

        //获取支付宝刷脸地址
        @GET("/alipay/auth-url")
        Observable<Response<JsonObject>>
        getFaceUrl(@Query("idNum") String userCardId,
                   @Query("userName") String userName,
                   @Query("returnPage") String returnPage
        );

        /**
         * 进行支付宝刷脸
         */
        @FormUrlEncoded
        @POST("/alipay/brushFaceCheck")
        Observable<Response<JsonElement>> validFaceReusult(
                @Field("bizNo") String bizNo,
                @Field("idNum") String userCardId,
                @Field("userName") String userName
        );

        /**
         * 获取我的还款方案
         *
         * @param dkje  贷款金额
         * @param fwts  贷款年限
         * @param dkqx  借款用途
         * @param hkfs  还款方式
         * @param dklx  贷款类型
         * @return
         */
        @GET("/convenient/return-loan")
        Observable<Response<RepayForms>>
        returnLoan(
                @Query("token") String token,
                @Query("dkje") String dkje,
                @Query("fwts") String fwts,
                @Query("dkqx") String dkqx,
                @Query("hkfs") String hkfs,
                @Query("dklx") String dklx
        );

        /**
         * 可贷款地点-获取楼盘
         *
         * @param buildingName
         * @return
         */
        @GET("/convenient/loan-builds")
        Observable<Response<List<LoanBuilding>>>
        getLoanBuildings(
                @Query("key") String buildingName,
                @Query("page") int pageNo,
                @Query("count") int pageSize
        );

        //获取网点忙闲
        @GET("/convenient/hall-busy")
        Observable<Response<List<HallBusy>>> getHallBusys();

        /**
         * 我的贷款信息
         *
         * @param token
         * @return
         */
        @GET("/teruser/search/loan-info")
        Observable<Response<LoanInfo>>
        getLoanInfo(
                @Query("token") String token,
                @Query("stateid") String dkxx
        );

        /**
         * 贷款明细
         *
         * @param token
         * @return
         */
        @GET("/teruser/search/loan-detail")
        Observable<Response<List<LoanInfoDetail>>>
        getLoanInfoDetails(
                @Query("token") String token,
                @Query("stateid") String stateid,
                @Query("startTime") String startTime,
                @Query("endTime") String endTime,
                @Query("page") int page,
                @Query("count") int count
        );

        /**
         * 历史贷款信息
         *
         * @return
         */
        @GET("/teruser/search/loan-history")
        Observable<Response<List<LoanInfo>>>
        getLoanHistory(
                @Query("token") String token
        );

        /**
         * 审核进度
         *
         * @return
         */
        @GET("/teruser/search/loan-schedule")
        Observable<Response<List<LoanProgress>>>
        getLoanApproval(
                @Query("token") String token,
                @Query("stateid") String stateid
        );

        //预约办理业务
        @GET("/teruser/search/loan-dots")
        Observable<Response<List<LoanReservation>>>
        getLoanReservations(
                @Query("token") String token,
                @Query("jgm") String zxm
        );

        @FormUrlEncoded
        @POST("/teruser/deal/loan-order")
        Observable<Response<Void>>
        reservationLoan(@Field("token") String token,
                        @Field("xh") int xh,
                        @Field("lsh") String lsh,
                        @Field("yyrq") String yyrq,
                        @Field("yysj") String yysj,
                        @Field("yyyzm") String code
        );

        /**
         * Mirrors reservationLoan with the same field names, minus the yyyzm code. Retrofit leaves
         * out any String field passed as null rather than sending it empty, so a null lsh, yyrq or
         * yysj simply does not appear in the body. Like reservationLoan, it binds no payload type.
         */
        @FormUrlEncoded
        @POST("/teruser/deal/loan-unorder")
        Observable<Response<Void>>
        cancelReservationLoan(@Field("token") String token,
                              @Field("xh") int xh,
                              @Field("lsh") String lsh,
                              @Field("yyrq") String yyrq,
                              @Field("yysj") String yysj
        );


        //个人缴存证明获取
        @GET("/teruser/deal/personalPaymentProvePrint")
        Observable<Response<JsonObject>>
        getPersonalPaymentProve(
                @Query("token") String token,
                @Query("ksrq") String ksrq,
                @Query("jsrq") String jsrq
        );


        //网点
        @GET("/convenient/dot-list")
        Observable<Response<PageList<ServiceHall>>>
        getServiceHalls();

        //银行
        @GET("/convenient/bank-list")
        Observable<Response<PageList<ServiceBank>>>
        getServiceBanks();


        //短信提醒

        @GET("/teruser/search/sms-order-query")
        Observable<Response<JsonObject>>
        getPwSms(@Query("token") String token);

        /**
         * Form-encoded POST paired with the getPwSms query above, which returns a raw JsonObject.
         * Here the two int values jctq and dkyw are sent as decimal text, and the smsCode field is
         * sent alongside them under the same field name that register, login, verifyCode and
         * updateBindPhone use. A null token or smsCode is omitted from the form rather than sent
         * as an empty value.
         */
        @FormUrlEncoded
        @POST("/teruser/deal/sms-order")
        Observable<Response<Void>>
        setPwSms(@Field("token") String token,
                 @Field("jctq") int jctq,
                 @Field("dkyw") int dkyw,
                 @Field("smsCode") String smsCode
        );


        /**
         * 互动留言提交
         */
        @FormUrlEncoded
        @POST("/common/send-message")
        Observable<Response<JsonElement>>
        addFeedBack(
                @Field("userId") String userCardId,
                @Field("name") String userName,
                @Field("idCardNum") String userId,
                @Field("mobilePhone") String userPhone,
                @Field("messageType") String realFeedbackType,
                @Field("messageTypeName") String messageTypeName,
                @Field("messageTypeS") String realSubFeedbackType,
                @Field("messageTypeSName") String messageTypeSName,
                @Field("messageTitle") String messageTitle,
                @Field("messageContent") String messageContent
        );

        /***
         * 互动发送评价
         */
        @FormUrlEncoded
        @POST("/common/submit-CSR")
        Observable<Response<JsonElement>>
        evaluateFeedBack(@Field("messageNo") String messageNo,
                         @Field("csrValue") String csrValue
        );

        /***
         * 互动消息发送列表
         */
        @GET("/teruser/reply-list")
        Observable<Response<List<FeedBack>>>
        loadFeedBack(@Query("token") String token
        );

        /***
         * 互动消息类型
         */
        @GET("/common/message-type")
        @Headers("Cache-Control: max-age=300")
        Observable<Response<JsonArray>>
        findFeedBackType();

        /***
         * 互动消息列表
         */
        @GET("/common/query-message")
        Observable<Response<FeedBack>>
        findFeedBack(@Query("messageNo") String mesageNo
        );

        //dkjqdy 打印
        @Headers("Content-Type: application/json;charset=UTF-8")
        @POST("/teruser/print/dkjqdy")
        Observable<Response<JsonObject>>
        dkjqdy(
                @Header("token") String token,
                @Body JsonObject jsonObject
        );


        /**
         * Unauthenticated GET with no parameters: unlike most endpoints in this interface, it
         * sends no token. The whole page model comes back as one Home object inside the Response
         * wrapper, and the shared Gson instance in MainRetrofit converts it.
         */
        @GET("/home/list")
        Observable<Response<Home>>
        getHome();

        @FormUrlEncoded
        @POST("/common/auth-psw")
        Observable<Response<JsonElement>>
        authPsw(@Field("password") String pwd);

        //登录相关开始

        /***
         * 登录
         * @param userCode 登录证件账号
         * @param newPassword 登录密码
         * @param userName
         * @param mobileNum
         * @param verfiyCode
         * @return*/
        @FormUrlEncoded
        @POST("/common/login")
        Observable<Response<User>>
        login(@Field("loginName") String userCode,
              @Field("password") String newPassword,
              @Field("userName") String userName,
              @Field("mobile") String mobileNum,
              @Field("smsCode") String verfiyCode,
              @Field("authType") String authType,
              @Field("bizNo") String bizNo);

        /***
         * 补录登录
         */
        @FormUrlEncoded
        @POST("/common/get-login")
        Observable<Response<User>>
        getInfoByLogin(@Field("loginName") String loginName,
                       @Field("password") String password);

        //登录相关结束

        /*****
         * 短信验证码校验
         * @param mobileNum
         * @param verfiyCode
         * @return
         */
        @FormUrlEncoded
        @POST("/common/auth-sms")
        Observable<Response<Void>>
        verifyCode(@Field("mobile") String mobileNum,
                   @Field("smsCode") String verfiyCode);

        /**
         * 获取在线客服信息
         *
         * @return
         */
        @GET("/common/line-service-info")
        Observable<Response<ImInfo>> getImInfo();

        /**
         * 获取用户上传材料情况
         * @param token
         * @return
         */
        @GET("/teruser/search/uploadMaterial")
        Observable<Response<List<UploadMaterial>>>
        queryUploadMaterials(@Query("token") String token,@Query("ywlx") String ywlx);

        /**
         * 历史明细（交易信息）
         * @param token
         * @param type
         * @param startTime
         * @param endTime
         * @param page
         * @param count
         * @return
         */
        @GET("/teruser/search/account-detail")
        Observable<Response<List<BalanceDetail>>>
        getAccountDetails(@Query("token") String token,
                          @Query("type") String type,
                          @Query("startTime") String startTime,
                          @Query("endTime") String endTime,
                          @Query("page") int page,
                          @Query("count") int count
        );

        /**
         * 获取公积金账户住房补贴
         * @param token
         * @return
         */
        @GET("/teruser/search/house-allowance")
        Observable<Response<HouseSubsidy>>
        getHouseSubsidy(@Query("token") String token
        );

        /**
         * 历史明细（住房补贴查询）
         * @param token
         * @param houseAccount
         * @param type
         * @param startTime
         * @param endTime
         * @param page
         * @param count
         * @return
         */
        @GET("/teruser/search/house-detail")
        Observable<Response<List<BalanceDetail>>>
        getHouseSubsidyDetails(@Query("token") String token,
                               @Query("houseAccount") String houseAccount,
                               @Query("type") String type,
                               @Query("startTime") String startTime,
                               @Query("endTime") String endTime,
                               @Query("page") int page,
                               @Query("count") int count
        );

        /**
         * 扣款统计数据查询接口
         * @param token
         * @param debitUserType	贷款类型
         * @return
         */
        @GET("/teruser/search/deduct")
        Observable<Response<List<DebitUser>>>
        getLoanDebit(@Query("token") String token,
                     @Query("dklx") String debitUserType
        );

        /**
         * 扣款明细数据查询接口
         * @param token
         * @param hth		合同号
         * @param startTime        起始时间
         * @param endTime		  结束时间
         * @return
         */
        @GET("/teruser/search/deduct-detail")
        Observable<Response<List<LoanDebitDetail>>>
        getLoanDebitDetails(@Query("token") String token,
                            @Query("hth") String hth,
                            @Query("startTime") String startTime,
                            @Query("endTime") String endTime
        );

        /**
         * 扣款统计生成按钮
         * @param token
         * @param dklx		贷款类型 1存量贷款 2组合贷款
         * @param ywlx		业务类型 1贷款委托 2提前还款
         * @return
         */
        @FormUrlEncoded
        @POST("/teruser/search/loan-data")
        Observable<Response<List<DebitUser>>>
        generateLoanInfo(@Field("token") String token,
                         @Field("dklx") String dklx,
                         @Field("ywlx") String ywlx
        );

        /**
         * Form-encoded POST that combines the session token with the same idNum, userName and
         * mobile field names that validRegister uses, plus smsCode. The Void type argument binds
         * no payload type. Any argument passed as null is left out of the form instead of being
         * sent as an empty value.
         */
        @FormUrlEncoded
        @POST("/teruser/deal/bind-mobile")
        Observable<Response<Void>>
        updateBindPhone(
                @Field("token") String token,
                @Field("idNum") String idCardNum,
                @Field("userName") String userName,
                @Field("mobile") String mobileNum,
                @Field("smsCode") String verfiyCode
        );

        /**
         * Sends eighteen String form fields: the token, then profile values under the server's own
         * field names. Retrofit omits a field whose value is null, but it sends an empty string as
         * a present, empty field. Callers can therefore choose between leaving a value out of the
         * request and sending it blank. filid carries the identifier of a previously uploaded
         * file, passed in as userCardFileId.
         */
        @FormUrlEncoded
        @POST("/teruser/deal/user-update")
        Observable<Response<Void>>
        updateUserInfo(
                @Field("token") String token,
                @Field("xingming") String userName,
                @Field("zjlx") String userCardType,
                @Field("xingbie") String gender,
                @Field("sjhm") String mobileNum,
                @Field("hyzk") String marriage,
                @Field("zhiye") String workState,
                @Field("zhichen") String job,
                @Field("xueli") String education,
                @Field("gddhhm") String phoneNum,
                @Field("jtzz") String address,
                @Field("jtysr") String monthlyIncome,
                @Field("filid") String userCardFileId,
                @Field("zhiwu") String duty,
                @Field("yzbm") String postalCode,
                @Field("poxm") String gjjrhrxm,
                @Field("pozjhm") String gjjrhrzjhm,
                @Field("pozjlx") String gjjrhrzjlx
        );

        /**
         * 获取银行信息
         *
         * @return
         */
        @GET("/convenient/search-yhdh")
        Observable<Response<List<Bank>>> getBankInfos(@Query("token") String token);

        /**
         * 获取银行联行号信息
         *
         * @return
         */
        @GET("/convenient/lhh")
        Observable<Response<List<BankLhh>>> getBankLhhs(@Query("token") String token, @Query("yhzhid") String yhzhid);
    }

    /**
     * 用来处理需要较长超时时间的接口
     */
    public interface ILongTime {
        /*****
         * 上传提取材料
         *
         * @param paramStr
         * @return
         */
        @POST("/file/upload")
        Observable<Response<String>>
        fileUpload(
                @Body RequestBody paramStr
        );

        /**
         * 上传文件
         */
        @FormUrlEncoded
        @POST("/common/ftp-upload")
        Observable<Response<FileBean>>
        uploadFile(
                @Field("token") String token,
                @Field("filname") String filname,
                @Field("filext") String filext,
                @Field("filobj") String filobj
        );

        /**
         * 头像修改
         */
        @POST("/common/upload-pic")
        Observable<Response<Void>>
        uploadHead(
                @Body RequestBody picStr
        );

        /**
         * 提取额度
         * @return
         */
        @FormUrlEncoded
        @POST("/teruser/search/extractable-amount")
        Observable<Response<JsonObject>>
        extractAmount(
                @Field("token") String token,
                @Field("tqyy") String tqyy
        );

        /**
         * Not form-encoded: the caller-built RequestBody is sent as the whole POST body, with
         * whatever content type that body declares. It runs on the 60-second client, like the
         * other upload methods, and the reply is converted by the shared Gson into an UploadResult
         * inside the Response wrapper.
         */
        @POST("/teruser/search/upload-only")
        Observable<Response<UploadResult>>
        fileUploadOnly(@Body RequestBody paramStr
        );

        /**
         * 获取账户信息
         * token
         */
        @GET("/teruser/search/account-info")
        Observable<Response<List<Account>>>
        getAccountInfo(@Query("token") String token
        );

        /**
         * 下载接口
         */
        @GET
        Call<ResponseBody>
        download(@Url String url);

    }
}
