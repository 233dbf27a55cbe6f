/*
 * Builds converted copies of entity objects. Each static DES2Conversion overload creates a new
 * instance of the argument's type and reads a fixed list of text properties from the argument.
 * Every non-null, non-empty value goes through StringUtil.convert with an empty second argument,
 * and the return value is stored in the same property of the copy. Null or empty properties are
 * skipped, so on the copy they keep whatever a newly constructed object holds. The overloads share
 * no state and can be called in any order, and Java picks which one runs from the argument's
 * static type at compile time.
 */
package com.garletro.distributionplatform.entity;

import com.garletro.distributionplatform.util.StringUtil;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * 报文解密
 */

public class DES2ConversionEntity {
 
	 

	/**
	 * Converts only the adcontent property of an ActivityUrlEntity. Any other property of the
	 * result keeps the value a newly constructed ActivityUrlEntity has. A null argument throws
	 * NullPointerException at the first getter call, before any conversion runs. The checked
	 * exceptions in the signature are not caught anywhere in this class, so callers must handle or
	 * declare them.
	 */
	public static ActivityUrlEntity DES2Conversion(ActivityUrlEntity user) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException{
		 
		 // The argument is only read through getters, and every write in this method goes to this
		 // new object. Callers that keep the original still see its unconverted values.
		 ActivityUrlEntity user1 = new ActivityUrlEntity();
		 
		
			 // Both tests are needed. The null test stops length() from throwing, and the length
			 // test keeps an empty string out of StringUtil.convert. For example, "" is skipped
			 // and the copy keeps its default, while " " has length 1 and is converted.
			 if(user.getAdcontent()!=null && user.getAdcontent().length()!=0){
				 // The copy stores what convert returns, not the original text. The second
				 // argument is the same empty string in every call in this class, so changing it
				 // means editing each call site.
				 user1.setAdcontent(StringUtil.convert(user.getAdcontent(), ""));
			 }
		
		 // Still returned when no property passed its guard; the result is then just a freshly
		 // constructed ActivityUrlEntity.
		 return user1;
	 }
	
	
	/**
	 * Converts ten AddressEntity properties, from id through memo, in the order written. Suppose
	 * StringUtil.convert throws on the fourth one, realName. Then id, appusername and goodsId have
	 * already been set on the copy, but the exception leaves the method before the return, so the
	 * caller gets no partial object.
	 */
	public static AddressEntity DES2Conversion(AddressEntity user) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException{
		 
		 AddressEntity user1 = new AddressEntity();
		 
		
			 if(user.getId()!=null && user.getId().length()!=0){
				 user1.setId(StringUtil.convert(user.getId(), ""));
			 }
		
		
			 // Every later block repeats the guard-then-convert step. A property is carried into
			 // the copy only if it has its own block here, so a new AddressEntity property needs a
			 // new block or it will be missing from the result.
			 if(user.getAppusername()!=null&&user.getAppusername().length()!=0){
				 user1.setAppusername(StringUtil.convert(user.getAppusername(), ""));
		    }
			 
			 if(user.getGoodsId()!=null&&user.getGoodsId().length()!=0){
				 user1.setGoodsId(StringUtil.convert(user.getGoodsId(), ""));
		    }
			 
			 if(user.getRealName()!=null&&user.getRealName().length()!=0){
				 user1.setRealName(StringUtil.convert(user.getRealName(), ""));
		    }
			 
			 if(user.getAddress()!=null&&user.getAddress().length()!=0){
				 user1.setAddress(StringUtil.convert(user.getAddress(), ""));
		    }
			 
			 if(user.getMoreaddress()!=null&&user.getMoreaddress().length()!=0){
				 user1.setMoreaddress(StringUtil.convert(user.getMoreaddress(), ""));
		    }
			 
			 if(user.getTelephone()!=null&&user.getTelephone().length()!=0){
				 user1.setTelephone(StringUtil.convert(user.getTelephone(), ""));
		    }
			 
			 if(user.getPostCode()!=null&&user.getPostCode().length()!=0){
				 user1.setPostCode(StringUtil.convert(user.getPostCode(), ""));
		    }
			 
			 if(user.getPostDatetime()!=null&&user.getPostDatetime().length()!=0){
				 user1.setPostDatetime(StringUtil.convert(user.getPostDatetime(), ""));
		    }
			 
			 if(user.getMemo()!=null&&user.getMemo().length()!=0){
				 user1.setMemo(StringUtil.convert(user.getMemo(), ""));
		    }
		
		 // The result is a separate object from the argument; changing one later does not change
		 // the other.
		 return user1;
	 }
	
	
	/**
	 * Converts nine AdvertEntity properties, starting with id. URL-like values such as adurl and
	 * website go through the same call as plain text; no property gets different handling. An
	 * empty adurl is skipped rather than passed to convert.
	 */
	public static AdvertEntity DES2Conversion(AdvertEntity user) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException{
		 
		 AdvertEntity user1 = new AdvertEntity();
		 
		
			 if(user.getId()!=null && user.getId().length()!=0){
				 user1.setId(StringUtil.convert(user.getId(), ""));
			 }
		
		
			 if(user.getAdname()!=null&&user.getAdname().length()!=0){
				 user1.setAdname(StringUtil.convert(user.getAdname(), ""));
		    }
			 
			 if(user.getAdurl()!=null&&user.getAdurl().length()!=0){
				 user1.setAdurl(StringUtil.convert(user.getAdurl(), ""));
		    }
			 
			 // imgSize and gamepacketsize are handled as text here. The guard measures string
			 // length, not the size value, so "0" has length 1 and is converted.
			 if(user.getImgSize()!=null&&user.getImgSize().length()!=0){
				 user1.setImgSize(StringUtil.convert(user.getImgSize(), ""));
		    }
			 
			 if(user.getGameid()!=null&&user.getGameid().length()!=0){
				 user1.setGameid(StringUtil.convert(user.getGameid(), ""));
		    }
			 
			 if(user.getPackagename()!=null&&user.getPackagename().length()!=0){
				 user1.setPackagename(StringUtil.convert(user.getPackagename(), ""));
		    }
			 
			 if(user.getWebsite()!=null&&user.getWebsite().length()!=0){
				 user1.setWebsite(StringUtil.convert(user.getWebsite(), ""));
		    }
			 
			 if(user.getTypeid()!=null&&user.getTypeid().length()!=0){
				 user1.setTypeid(StringUtil.convert(user.getTypeid(), ""));
		    }
			 
			 if(user.getGamepacketsize()!=null&&user.getGamepacketsize().length()!=0){
				 user1.setGamepacketsize(StringUtil.convert(user.getGamepacketsize(), ""));
		    }
		
		 return user1;
	 }
	
	
	/**
	 * Converts twelve AtvEntity properties, from id to memo. As in the other overloads, each guard
	 * looks only at its own property, so an empty addatetime does not stop logo or any later
	 * property from being converted.
	 */
	public static AtvEntity DES2Conversion(AtvEntity user) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException{
		 
		 AtvEntity user1 = new AtvEntity();
		 
		
			 if(user.getId()!=null && user.getId().length()!=0){
				 user1.setId(StringUtil.convert(user.getId(), ""));
			 }
		
		
			 if(user.getAdtitel()!=null&&user.getAdtitel().length()!=0){
				 user1.setAdtitel(StringUtil.convert(user.getAdtitel(), ""));
		    }
			 
			 if(user.getAddevelpores()!=null&&user.getAddevelpores().length()!=0){
				 user1.setAddevelpores(StringUtil.convert(user.getAddevelpores(), ""));
		    }
			 
			 if(user.getAddatetime()!=null&&user.getAddatetime().length()!=0){
				 user1.setAddatetime(StringUtil.convert(user.getAddatetime(), ""));
		    }
			 
			 if(user.getLogo()!=null&&user.getLogo().length()!=0){
				 user1.setLogo(StringUtil.convert(user.getLogo(), ""));
		    }
			 
			 // Credit is tested as text like everything else. A value of "0" passes the guard, and
			 // only null or "" leave the copy's default in place.
			 if(user.getCredit()!=null&&user.getCredit().length()!=0){
				 user1.setCredit(StringUtil.convert(user.getCredit(), ""));
		    }
			 
			 if(user.getAdintroduction()!=null&&user.getAdintroduction().length()!=0){
				 user1.setAdintroduction(StringUtil.convert(user.getAdintroduction(), ""));
		    }
			 
			 if(user.getAdcontent()!=null&&user.getAdcontent().length()!=0){
				 user1.setAdcontent(StringUtil.convert(user.getAdcontent(), ""));
		    }
			 
			 if(user.getAdtype()!=null&&user.getAdtype().length()!=0){
				 user1.setAdtype(StringUtil.convert(user.getAdtype(), ""));
		    }
			 
			 if(user.getDatevalidity()!=null&&user.getDatevalidity().length()!=0){
				 user1.setDatevalidity(StringUtil.convert(user.getDatevalidity(), ""));
		    }
			 
			 if(user.getAdtag()!=null&&user.getAdtag().length()!=0){
				 user1.setAdtag(StringUtil.convert(user.getAdtag(), ""));
		    }
			 
			 if(user.getMemo()!=null&&user.getMemo().length()!=0){
				 user1.setMemo(StringUtil.convert(user.getMemo(), ""));
		    }
		
		 return user1;
	 }
	
	
	/**
	 * Converts nineteen BackTaskEntity properties. Unlike most overloads, this one starts with
	 * gameid and has no id step. A conversion failure on any of the nineteen ends the call with no
	 * result, however many were already copied.
	 */
	public static BackTaskEntity DES2Conversion(BackTaskEntity user) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException{
		 
		 BackTaskEntity user1 = new BackTaskEntity();
		 
		
			 if(user.getGameid()!=null && user.getGameid().length()!=0){
				 user1.setGameid(StringUtil.convert(user.getGameid(), ""));
			 }
		
		
			 if(user.getBackid()!=null&&user.getBackid().length()!=0){
				 user1.setBackid(StringUtil.convert(user.getBackid(), ""));
		    }
			 
			 if(user.getGamelogo()!=null&&user.getGamelogo().length()!=0){
				 user1.setGamelogo(StringUtil.convert(user.getGamelogo(), ""));
		    }
			 
			 // The five picture properties are converted independently. If only gamepicture1 and
			 // gamepicture3 are filled, the copy gets those two and leaves 2, 4 and 5 at their
			 // defaults. Nothing is shifted or packed together.
			 if(user.getGamepicture1()!=null&&user.getGamepicture1().length()!=0){
				 user1.setGamepicture1(StringUtil.convert(user.getGamepicture1(), ""));
		    }
			 
			 if(user.getGamepicture2()!=null&&user.getGamepicture2().length()!=0){
				 user1.setGamepicture2(StringUtil.convert(user.getGamepicture2(), ""));
		    }
			 
			 if(user.getGamepicture3()!=null&&user.getGamepicture3().length()!=0){
				 user1.setGamepicture3(StringUtil.convert(user.getGamepicture3(), ""));
		    }
			 
			 if(user.getGamepicture4()!=null&&user.getGamepicture4().length()!=0){
				 user1.setGamepicture4(StringUtil.convert(user.getGamepicture4(), ""));
		    }
			 
			 if(user.getGamepicture5()!=null&&user.getGamepicture5().length()!=0){
				 user1.setGamepicture5(StringUtil.convert(user.getGamepicture5(), ""));
		    }
			 
			 if(user.getGameintroduction()!=null&&user.getGameintroduction().length()!=0){
				 user1.setGameintroduction(StringUtil.convert(user.getGameintroduction(), ""));
		    }
			 
			 if(user.getIntroduction()!=null&&user.getIntroduction().length()!=0){
				 user1.setIntroduction(StringUtil.convert(user.getIntroduction(), ""));
		    }
			 
			 if(user.getCredit()!=null&&user.getCredit().length()!=0){
				 user1.setCredit(StringUtil.convert(user.getCredit(), ""));
		    }
			 
			 if(user.getShowmax()!=null&&user.getShowmax().length()!=0){
				 user1.setShowmax(StringUtil.convert(user.getShowmax(), ""));
		    }
			 
			 if(user.getGamepacketaddress()!=null&&user.getGamepacketaddress().length()!=0){
				 user1.setGamepacketaddress(StringUtil.convert(user.getGamepacketaddress(), ""));
		    }
			 
			 if(user.getGamepacketsize()!=null&&user.getGamepacketsize().length()!=0){
				 user1.setGamepacketsize(StringUtil.convert(user.getGamepacketsize(), ""));
		    }
			 
			 if(user.getPackagename()!=null&&user.getPackagename().length()!=0){
				 user1.setPackagename(StringUtil.convert(user.getPackagename(), ""));
		    }
			 
			 // Reads tittle through getTittle and writes it through setTittle, keeping the
			 // entity's own spelling of the accessor names.
			 if(user.getTittle()!=null&&user.getTittle().length()!=0){
				 user1.setTittle(StringUtil.convert(user.getTittle(), ""));
		    }
			 
			 if(user.getGamename()!=null&&user.getGamename().length()!=0){
				 user1.setGamename(StringUtil.convert(user.getGamename(), ""));
		    }
			 
			 if(user.getPersonalpoints()!=null&&user.getPersonalpoints().length()!=0){
				 user1.setPersonalpoints(StringUtil.convert(user.getPersonalpoints(), ""));
		    }
			 
			 if(user.getWcstate()!=null&&user.getWcstate().length()!=0){
				 user1.setWcstate(StringUtil.convert(user.getWcstate(), ""));
		    }
		
		 return user1;
	 }
	
	
	/**
	 * Converts the single appupdatetime property of a DataEntity. When that value is null or
	 * empty, the method returns an untouched new DataEntity.
	 */
	public static DataEntity DES2Conversion(DataEntity user) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException{
		 
		 DataEntity user1 = new DataEntity();
		 
 
			 if(user.getAppupdatetime()!=null&&user.getAppupdatetime().length()!=0){
				 user1.setAppupdatetime(StringUtil.convert(user.getAppupdatetime(), ""));
		    }
		
		 return user1;
	 }
	
	
	/**
	 * Converts fourteen DeepEntity properties. This entity's accessors use mixed casing, such as
	 * getGameLogo, getShowMax and getGameID. Renaming any of them breaks only this overload, since
	 * no other method here reads DeepEntity.
	 */
	public static DeepEntity DES2Conversion(DeepEntity user) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException{
		 
		 DeepEntity user1 = new DeepEntity();
		 
		
			 if(user.getGameLogo()!=null && user.getGameLogo().length()!=0){
				 user1.setGameLogo(StringUtil.convert(user.getGameLogo(), ""));
			 }
		
		
			 if(user.getGameName()!=null&&user.getGameName().length()!=0){
				 user1.setGameName(StringUtil.convert(user.getGameName(), ""));
		    }
			 
			 if(user.getCredit()!=null&&user.getCredit().length()!=0){
				 user1.setCredit(StringUtil.convert(user.getCredit(), ""));
		    }
			 
			 if(user.getIntroduction()!=null&&user.getIntroduction().length()!=0){
				 user1.setIntroduction(StringUtil.convert(user.getIntroduction(), ""));
		    }
			 
			 if(user.getShowMax()!=null&&user.getShowMax().length()!=0){
				 user1.setShowMax(StringUtil.convert(user.getShowMax(), ""));
		    }
			 
			 // The four examImg steps each stand alone. An empty examImg2 leaves a gap between
			 // examImg1 and examImg3 in the copy rather than moving later images down.
			 if(user.getExamImg1()!=null&&user.getExamImg1().length()!=0){
				 user1.setExamImg1(StringUtil.convert(user.getExamImg1(), ""));
		    }
			 
			 if(user.getExamImg2()!=null&&user.getExamImg2().length()!=0){
				 user1.setExamImg2(StringUtil.convert(user.getExamImg2(), ""));
		    }
			 
			 if(user.getExamImg3()!=null&&user.getExamImg3().length()!=0){
				 user1.setExamImg3(StringUtil.convert(user.getExamImg3(), ""));
		    }
			 
			 if(user.getExamImg4()!=null&&user.getExamImg4().length()!=0){
				 user1.setExamImg4(StringUtil.convert(user.getExamImg4(), ""));
		    }
			 
			 if(user.getGameID()!=null&&user.getGameID().length()!=0){
				 user1.setGameID(StringUtil.convert(user.getGameID(), ""));
		    }
			 
			 if(user.getMemo()!=null&&user.getMemo().length()!=0){
				 user1.setMemo(StringUtil.convert(user.getMemo(), ""));
		    }
			 
			 // deepid and gameID are separate properties, each with its own guard, so filling one
			 // does not fill the other.
			 if(user.getDeepid()!=null&&user.getDeepid().length()!=0){
				 user1.setDeepid(StringUtil.convert(user.getDeepid(), ""));
		    }
			 
			 if(user.getTittle()!=null&&user.getTittle().length()!=0){
				 user1.setTittle(StringUtil.convert(user.getTittle(), ""));
		    }
			 
			 if(user.getState()!=null&&user.getState().length()!=0){
				 user1.setState(StringUtil.convert(user.getState(), ""));
		    }
		
		 return user1;
	 }
	
	
	/**
	 * Converts three HeroEntity properties: allcredit, appusername and id, with id read last
	 * rather than first. Each property's outcome depends only on its own value, so this order
	 * affects only which properties are already set when a conversion throws.
	 */
	public static HeroEntity DES2Conversion(HeroEntity user) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException{
		 
		 HeroEntity user1 = new HeroEntity();
		 
		
			 if(user.getAllcredit()!=null&&user.getAllcredit().length()!=0){
				 user1.setAllcredit(StringUtil.convert(user.getAllcredit(), ""));
		    }
			 
			 if(user.getAppusername()!=null&&user.getAppusername().length()!=0){
				 user1.setAppusername(StringUtil.convert(user.getAppusername(), ""));
		    }
			 
			 if(user.getId()!=null&&user.getId().length()!=0){
				 user1.setId(StringUtil.convert(user.getId(), ""));
		    }
		
		 return user1;
	 }
	
	
	/**
	 * Converts four HomeExchangeEntity properties. The note-like property is reached through
	 * getMeno and setMeno, so it is copied under that name.
	 */
	public static HomeExchangeEntity DES2Conversion(HomeExchangeEntity user) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException{
		 
		 HomeExchangeEntity user1 = new HomeExchangeEntity();
		 
		
			 if(user.getUsername()!=null && user.getUsername().length()!=0){
				 user1.setUsername(StringUtil.convert(user.getUsername(), ""));
			 }
		
		
			 // casemoney is treated as text. An amount such as "10.5" passes the length test and
			 // goes to convert unchanged in form, with no numeric parsing here.
			 if(user.getCasemoney()!=null&&user.getCasemoney().length()!=0){
				 user1.setCasemoney(StringUtil.convert(user.getCasemoney(), ""));
		    }
			 
			 if(user.getMeno()!=null&&user.getMeno().length()!=0){
				 user1.setMeno(StringUtil.convert(user.getMeno(), ""));
		    }
			 
			 if(user.getOptime()!=null&&user.getOptime().length()!=0){
				 user1.setOptime(StringUtil.convert(user.getOptime(), ""));
		    }
		
		
		 return user1;
	 }
	
	
	/**
	 * Converts five JJTGEntity properties: advanced, credit, usercount, appid and
	 * completeusercounts. No id-like property is read first. An empty usercount leaves the copy's
	 * default while the others still convert.
	 */
	public static JJTGEntity DES2Conversion(JJTGEntity user) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException{
		 
		 JJTGEntity user1 = new JJTGEntity();
		 
 
			 if(user.getAdvanced()!=null&&user.getAdvanced().length()!=0){
				 user1.setAdvanced(StringUtil.convert(user.getAdvanced(), ""));
		    }
			 
			 if(user.getCredit()!=null&&user.getCredit().length()!=0){
				 user1.setCredit(StringUtil.convert(user.getCredit(), ""));
		    }
			 
			 if(user.getUsercount()!=null&&user.getUsercount().length()!=0){
				 user1.setUsercount(StringUtil.convert(user.getUsercount(), ""));
		    }
			 
			 if(user.getAppid()!=null&&user.getAppid().length()!=0){
				 user1.setAppid(StringUtil.convert(user.getAppid(), ""));
		    }
			 
			 if(user.getCompleteusercounts()!=null&&user.getCompleteusercounts().length()!=0){
				 user1.setCompleteusercounts(StringUtil.convert(user.getCompleteusercounts(), ""));
		    }
		
		 return user1;
	 }
	
	
	/**
	 * Converts five JJYYEntity properties in a different order from the JJTGEntity overload:
	 * appcount first, appid last. The two methods share no code, so a change to one must be
	 * repeated in the other by hand.
	 */
	public static JJYYEntity DES2Conversion(JJYYEntity user) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException{
		 
		 JJYYEntity user1 = new JJYYEntity();
		 
		
			 if(user.getAppcount()!=null && user.getAppcount().length()!=0){
				 user1.setAppcount(StringUtil.convert(user.getAppcount(), ""));
			 }
		
		
			 if(user.getAdvanced()!=null&&user.getAdvanced().length()!=0){
				 user1.setAdvanced(StringUtil.convert(user.getAdvanced(), ""));
		    }
			 
			 if(user.getCredit()!=null&&user.getCredit().length()!=0){
				 user1.setCredit(StringUtil.convert(user.getCredit(), ""));
		    }
			 
			 if(user.getCompleteappcounts()!=null&&user.getCompleteappcounts().length()!=0){
				 user1.setCompleteappcounts(StringUtil.convert(user.getCompleteappcounts(), ""));
		    } 
			 
			 if(user.getAppid()!=null&&user.getAppid().length()!=0){
				 user1.setAppid(StringUtil.convert(user.getAppid(), ""));
		    }
		
		 return user1;
	 }
	
	
	/**
	 * Converts fourteen MessageEntity properties, starting with read_state. Underscore names such
	 * as read_state and msg_from are used exactly as the entity's accessors spell them.
	 */
	public static MessageEntity DES2Conversion(MessageEntity user) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException{
		 
		 MessageEntity user1 = new MessageEntity();
		 
		
			 if(user.getRead_state()!=null && user.getRead_state().length()!=0){
				 user1.setRead_state(StringUtil.convert(user.getRead_state(), ""));
			 }
		
		
			 if(user.getKfname()!=null&&user.getKfname().length()!=0){
				 user1.setKfname(StringUtil.convert(user.getKfname(), ""));
		    }
			 
			 if(user.getId()!=null&&user.getId().length()!=0){
				 user1.setId(StringUtil.convert(user.getId(), ""));
		    }
			 
			 if(user.getMessage()!=null&&user.getMessage().length()!=0){
				 user1.setMessage(StringUtil.convert(user.getMessage(), ""));
		    }
			 
			 if(user.getTitle()!=null&&user.getTitle().length()!=0){
				 user1.setTitle(StringUtil.convert(user.getTitle(), ""));
		    }
			 
			 if(user.getContents()!=null&&user.getContents().length()!=0){
				 user1.setContents(StringUtil.convert(user.getContents(), ""));
		    }
			 
			 if(user.getOptime()!=null&&user.getOptime().length()!=0){
				 user1.setOptime(StringUtil.convert(user.getOptime(), ""));
		    }
			 
			 if(user.getMemo()!=null&&user.getMemo().length()!=0){
				 user1.setMemo(StringUtil.convert(user.getMemo(), ""));
		    }
			 
			 if(user.getUsername()!=null&&user.getUsername().length()!=0){
				 user1.setUsername(StringUtil.convert(user.getUsername(), ""));
		    }
			 
			 if(user.getMsg_from()!=null&&user.getMsg_from().length()!=0){
				 user1.setMsg_from(StringUtil.convert(user.getMsg_from(), ""));
		    }
			 
			 // messagecounts is a count held as text. "0" is converted, and only null or "" are
			 // skipped.
			 if(user.getMessagecounts()!=null&&user.getMessagecounts().length()!=0){
				 user1.setMessagecounts(StringUtil.convert(user.getMessagecounts(), ""));
		    }
			 
			 if(user.getAnserstate()!=null&&user.getAnserstate().length()!=0){
				 user1.setAnserstate(StringUtil.convert(user.getAnserstate(), ""));
		    }
			 
			 if(user.getSysmessage()!=null&&user.getSysmessage().length()!=0){
				 user1.setSysmessage(StringUtil.convert(user.getSysmessage(), ""));
		    }
			 
			 if(user.getPermessage()!=null&&user.getPermessage().length()!=0){
				 user1.setPermessage(StringUtil.convert(user.getPermessage(), ""));
		    }
		
		 return user1;
	 }
	
	
	/**
	 * Converts four MyOwnPointsEntity properties: mypoints, cash, uncash and totalpoints. The copy
	 * does not check that these values agree with each other; each is converted alone.
	 */
	public static MyOwnPointsEntity DES2Conversion(MyOwnPointsEntity user) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException{
		 
		MyOwnPointsEntity user1 = new MyOwnPointsEntity();
		 
		
			 if(user.getMypoints()!=null && user.getMypoints().length()!=0){
				 user1.setMypoints(StringUtil.convert(user.getMypoints(), ""));
			 }
		
		
			 if(user.getCash()!=null&&user.getCash().length()!=0){
				 user1.setCash(StringUtil.convert(user.getCash(), ""));
		    }
			 
			 if(user.getUncash()!=null&&user.getUncash().length()!=0){
				 user1.setUncash(StringUtil.convert(user.getUncash(), ""));
		    }
			 
			 if(user.getTotalpoints()!=null&&user.getTotalpoints().length()!=0){
				 user1.setTotalpoints(StringUtil.convert(user.getTotalpoints(), ""));
		    }
		
		 return user1;
	 }
	
	
	/**
	 * Converts six MyPointsEntity properties, with id read last. If installedtime is null, the
	 * copy keeps its default installedtime while gameid and id are still converted.
	 */
	public static MyPointsEntity DES2Conversion(MyPointsEntity user) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException{
		 
		 MyPointsEntity user1 = new MyPointsEntity();
		 
		
			 if(user.getGamename()!=null && user.getGamename().length()!=0){
				 user1.setGamename(StringUtil.convert(user.getGamename(), ""));
			 }
		
		
			 if(user.getPersonalpoints()!=null&&user.getPersonalpoints().length()!=0){
				 user1.setPersonalpoints(StringUtil.convert(user.getPersonalpoints(), ""));
		    }
			 
			 if(user.getGameid()!=null&&user.getGameid().length()!=0){
				 user1.setGameid(StringUtil.convert(user.getGameid(), ""));
		    }
			 
			 if(user.getGamelogo()!=null&&user.getGamelogo().length()!=0){
				 user1.setGamelogo(StringUtil.convert(user.getGamelogo(), ""));
		    }
			 
			 if(user.getInstalledtime()!=null&&user.getInstalledtime().length()!=0){
				 user1.setInstalledtime(StringUtil.convert(user.getInstalledtime(), ""));
		    }
			 
			 if(user.getId()!=null&&user.getId().length()!=0){
				 user1.setId(StringUtil.convert(user.getId(), ""));
		    }
		
		
		 return user1;
	 }
	
	
	/**
	 * Converts eight NewProductDeatilBZEntity properties. There is no id step; gameid is read
	 * last.
	 */
	public static NewProductDeatilBZEntity DES2Conversion(NewProductDeatilBZEntity user) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException{
		 
		NewProductDeatilBZEntity user1 = new NewProductDeatilBZEntity();
		 
		
			 if(user.getCredit()!=null&&user.getCredit().length()!=0){
				 user1.setCredit(StringUtil.convert(user.getCredit(), ""));
		    }
			 
			 if(user.getMemo()!=null&&user.getMemo().length()!=0){
				 user1.setMemo(StringUtil.convert(user.getMemo(), ""));
		    }
			 
			 // opentime and opentimes are distinct properties with their own guards and setters.
			 // Swapping them would silently copy each value into the wrong place.
			 if(user.getOpentime()!=null&&user.getOpentime().length()!=0){
				 user1.setOpentime(StringUtil.convert(user.getOpentime(), ""));
		    }
			 
			 if(user.getOpentimes()!=null&&user.getOpentimes().length()!=0){
				 user1.setOpentimes(StringUtil.convert(user.getOpentimes(), ""));
		    }
			 
			 if(user.getIsstate()!=null&&user.getIsstate().length()!=0){
				 user1.setIsstate(StringUtil.convert(user.getIsstate(), ""));
		    }
			 
			 if(user.getGameprice()!=null&&user.getGameprice().length()!=0){
				 user1.setGameprice(StringUtil.convert(user.getGameprice(), ""));
		    }
			 
			 if(user.getPerappcredit()!=null&&user.getPerappcredit().length()!=0){
				 user1.setPerappcredit(StringUtil.convert(user.getPerappcredit(), ""));
		    }
			 
			 if(user.getGameid()!=null&&user.getGameid().length()!=0){
				 user1.setGameid(StringUtil.convert(user.getGameid(), ""));
		    }
		
		 return user1;
	 }
	
	
	/**
	 * Converts eight NewProductDeatilHDEntity properties, from tittle to memo. Start and end times
	 * are converted independently and not compared, so an endtime earlier than startime is copied
	 * as is.
	 */
	public static NewProductDeatilHDEntity DES2Conversion(NewProductDeatilHDEntity user) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException{
		 
		NewProductDeatilHDEntity user1 = new NewProductDeatilHDEntity();
		 
		
			 if(user.getTittle()!=null && user.getTittle().length()!=0){
				 user1.setTittle(StringUtil.convert(user.getTittle(), ""));
			 }
		
		
			 if(user.getStartime()!=null&&user.getStartime().length()!=0){
				 user1.setStartime(StringUtil.convert(user.getStartime(), ""));
		    }
			 
			 if(user.getEndtime()!=null&&user.getEndtime().length()!=0){
				 user1.setEndtime(StringUtil.convert(user.getEndtime(), ""));
		    }
			 
			 if(user.getGamePlatform()!=null&&user.getGamePlatform().length()!=0){
				 user1.setGamePlatform(StringUtil.convert(user.getGamePlatform(), ""));
		    }
			 
			 if(user.getReward()!=null&&user.getReward().length()!=0){
				 user1.setReward(StringUtil.convert(user.getReward(), ""));
		    }
			 
			 if(user.getLuckyReward()!=null&&user.getLuckyReward().length()!=0){
				 user1.setLuckyReward(StringUtil.convert(user.getLuckyReward(), ""));
		    }
			 
			 if(user.getLink()!=null&&user.getLink().length()!=0){
				 user1.setLink(StringUtil.convert(user.getLink(), ""));
		    }
			 
			 if(user.getMemo()!=null&&user.getMemo().length()!=0){
				 user1.setMemo(StringUtil.convert(user.getMemo(), ""));
		    }
		
		 return user1;
	 }
	
	
	/**
	 * Converts seventeen NewProductDeatilTitleEntity properties, the third-longest list here after
	 * TaskProductEntity and User. It starts with gameid and ends with isdown. A failure on a late
	 * property such as showmax discards the sixteen steps before it.
	 */
	public static NewProductDeatilTitleEntity DES2Conversion(NewProductDeatilTitleEntity user) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException{
		 
		NewProductDeatilTitleEntity user1 = new NewProductDeatilTitleEntity();
		 
		
			 if(user.getGameid()!=null && user.getGameid().length()!=0){
				 user1.setGameid(StringUtil.convert(user.getGameid(), ""));
			 }
		
		
			 if(user.getGamename()!=null&&user.getGamename().length()!=0){
				 user1.setGamename(StringUtil.convert(user.getGamename(), ""));
		    }
			 
			 if(user.getGameversion()!=null&&user.getGameversion().length()!=0){
				 user1.setGameversion(StringUtil.convert(user.getGameversion(), ""));
		    }
			 
			 if(user.getPersonalpoints()!=null&&user.getPersonalpoints().length()!=0){
				 user1.setPersonalpoints(StringUtil.convert(user.getPersonalpoints(), ""));
		    }
			 
			 if(user.getGamesafe()!=null&&user.getGamesafe().length()!=0){
				 user1.setGamesafe(StringUtil.convert(user.getGamesafe(), ""));
		    }
			 
			 if(user.getGamead()!=null&&user.getGamead().length()!=0){
				 user1.setGamead(StringUtil.convert(user.getGamead(), ""));
		    }
			 
			 if(user.getGamemoney()!=null&&user.getGamemoney().length()!=0){
				 user1.setGamemoney(StringUtil.convert(user.getGamemoney(), ""));
		    }
			 
			 if(user.getDowncounts()!=null&&user.getDowncounts().length()!=0){
				 user1.setDowncounts(StringUtil.convert(user.getDowncounts(), ""));
		    }
			 
			 if(user.getGameupdatetime()!=null&&user.getGameupdatetime().length()!=0){
				 user1.setGameupdatetime(StringUtil.convert(user.getGameupdatetime(), ""));
		    }
			 
			 if(user.getGamepacketsize()!=null&&user.getGamepacketsize().length()!=0){
				 user1.setGamepacketsize(StringUtil.convert(user.getGamepacketsize(), ""));
		    }
			 
			 if(user.getPackagename()!=null&&user.getPackagename().length()!=0){
				 user1.setPackagename(StringUtil.convert(user.getPackagename(), ""));
		    }
			 
			 if(user.getGamepacketaddress()!=null&&user.getGamepacketaddress().length()!=0){
				 user1.setGamepacketaddress(StringUtil.convert(user.getGamepacketaddress(), ""));
		    }
			 
			 if(user.getGamelogo()!=null&&user.getGamelogo().length()!=0){
				 user1.setGamelogo(StringUtil.convert(user.getGamelogo(), ""));
		    }
			 
			 // Flag-like values such as isqd and isdown are text too. Whatever single character or
			 // word they hold is passed to convert if non-empty, with no check on the allowed
			 // values.
			 if(user.getIsqd()!=null&&user.getIsqd().length()!=0){
				 user1.setIsqd(StringUtil.convert(user.getIsqd(), ""));
		    }
			 
			 if(user.getTodaydowncounts()!=null&&user.getTodaydowncounts().length()!=0){
				 user1.setTodaydowncounts(StringUtil.convert(user.getTodaydowncounts(), ""));
		    }
			 
			 if(user.getShowmax()!=null&&user.getShowmax().length()!=0){
				 user1.setShowmax(StringUtil.convert(user.getShowmax(), ""));
		    }
			 
			 if(user.getIsdown()!=null&&user.getIsdown().length()!=0){
				 user1.setIsdown(StringUtil.convert(user.getIsdown(), ""));
		    }
		
		 return user1;
	 }
	
	
	/**
	 * Converts seven PDIntroductioneEntity properties: gameid, gameintroduction and five picture
	 * slots. The slots are copied one for one, so the picture numbering in the result matches the
	 * argument.
	 */
	public static PDIntroductioneEntity DES2Conversion(PDIntroductioneEntity user) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException{
		 
		PDIntroductioneEntity user1 = new PDIntroductioneEntity();
		 
		
			 if(user.getGameid()!=null && user.getGameid().length()!=0){
				 user1.setGameid(StringUtil.convert(user.getGameid(), ""));
			 }
		
		
			 if(user.getGameintroduction()!=null&&user.getGameintroduction().length()!=0){
				 user1.setGameintroduction(StringUtil.convert(user.getGameintroduction(), ""));
		    }
			 
			 if(user.getGamepicture1()!=null&&user.getGamepicture1().length()!=0){
				 user1.setGamepicture1(StringUtil.convert(user.getGamepicture1(), ""));
		    }
			 
			 if(user.getGamepicture2()!=null&&user.getGamepicture2().length()!=0){
				 user1.setGamepicture2(StringUtil.convert(user.getGamepicture2(), ""));
		    }
			 
			 if(user.getGamepicture3()!=null&&user.getGamepicture3().length()!=0){
				 user1.setGamepicture3(StringUtil.convert(user.getGamepicture3(), ""));
		    }
			 
			 if(user.getGamepicture4()!=null&&user.getGamepicture4().length()!=0){
				 user1.setGamepicture4(StringUtil.convert(user.getGamepicture4(), ""));
		    }
			 
			 if(user.getGamepicture5()!=null&&user.getGamepicture5().length()!=0){
				 user1.setGamepicture5(StringUtil.convert(user.getGamepicture5(), ""));
		    }
		
		 return user1;
	 }
	
	
	/**
	 * Converts seven PhysicalEntity properties, from id to memo. goodsmemo and memo are separate
	 * properties with separate steps.
	 */
	public static PhysicalEntity DES2Conversion(PhysicalEntity user) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException{
		 
		 PhysicalEntity user1 = new PhysicalEntity();
		 
		
			 if(user.getId()!=null && user.getId().length()!=0){
				 user1.setId(StringUtil.convert(user.getId(), ""));
			 }
		
		
			 if(user.getGoodslogo()!=null&&user.getGoodslogo().length()!=0){
				 user1.setGoodslogo(StringUtil.convert(user.getGoodslogo(), ""));
		    }
			 
			 if(user.getGoodstitle()!=null&&user.getGoodstitle().length()!=0){
				 user1.setGoodstitle(StringUtil.convert(user.getGoodstitle(), ""));
		    }
			 
			 if(user.getGoodsmemo()!=null&&user.getGoodsmemo().length()!=0){
				 user1.setGoodsmemo(StringUtil.convert(user.getGoodsmemo(), ""));
		    }
			 
			 if(user.getGoodscredit()!=null&&user.getGoodscredit().length()!=0){
				 user1.setGoodscredit(StringUtil.convert(user.getGoodscredit(), ""));
		    }
			 
			 if(user.getOnline()!=null&&user.getOnline().length()!=0){
				 user1.setOnline(StringUtil.convert(user.getOnline(), ""));
		    }
			 
			 if(user.getMemo()!=null&&user.getMemo().length()!=0){
				 user1.setMemo(StringUtil.convert(user.getMemo(), ""));
		    }
		
		 return user1;
	 }
	
	
	/**
	 * Converts three PointCardEntity properties: gamenum, gamename and credit. An empty gamenum
	 * does not prevent the other two from being copied.
	 */
	public static PointCardEntity DES2Conversion(PointCardEntity user) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException{
		 
		 PointCardEntity user1 = new PointCardEntity();
		 
		
			 if(user.getGamenum()!=null && user.getGamenum().length()!=0){
				 user1.setGamenum(StringUtil.convert(user.getGamenum(), ""));
			 }
		
		
			 if(user.getGamename()!=null&&user.getGamename().length()!=0){
				 user1.setGamename(StringUtil.convert(user.getGamename(), ""));
		    }
			 
			 if(user.getCredit()!=null&&user.getCredit().length()!=0){
				 user1.setCredit(StringUtil.convert(user.getCredit(), ""));
		    }
		
		 return user1;
	 }
	
	
	/**
	 * Converts thirteen ProductEntity properties, starting with id. Time-like values such as
	 * ontime and downloadtime are converted as plain text; no date parsing or formatting happens
	 * in this method.
	 */
	public static ProductEntity DES2Conversion(ProductEntity user) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException{
		 
		 ProductEntity user1 = new ProductEntity();
		 
		
			 if(user.getId()!=null && user.getId().length()!=0){
				 user1.setId(StringUtil.convert(user.getId(), ""));
			 }
		
		
			 if(user.getGamename()!=null&&user.getGamename().length()!=0){
				 user1.setGamename(StringUtil.convert(user.getGamename(), ""));
		    }
			 
			 if(user.getGamestar()!=null&&user.getGamestar().length()!=0){
				 user1.setGamestar(StringUtil.convert(user.getGamestar(), ""));
		    }
			 
			 if(user.getGamepacketsize()!=null&&user.getGamepacketsize().length()!=0){
				 user1.setGamepacketsize(StringUtil.convert(user.getGamepacketsize(), ""));
		    }
			 
			 if(user.getGametypename()!=null&&user.getGametypename().length()!=0){
				 user1.setGametypename(StringUtil.convert(user.getGametypename(), ""));
		    }
			 
			 if(user.getGamelogo()!=null&&user.getGamelogo().length()!=0){
				 user1.setGamelogo(StringUtil.convert(user.getGamelogo(), ""));
		    }
			 
			 if(user.getGamepacketaddress()!=null&&user.getGamepacketaddress().length()!=0){
				 user1.setGamepacketaddress(StringUtil.convert(user.getGamepacketaddress(), ""));
		    }
			 
			 if(user.getPackagename()!=null&&user.getPackagename().length()!=0){
				 user1.setPackagename(StringUtil.convert(user.getPackagename(), ""));
		    }
			 
			 if(user.getTypeid()!=null&&user.getTypeid().length()!=0){
				 user1.setTypeid(StringUtil.convert(user.getTypeid(), ""));
		    }
			 
			 if(user.getOntime()!=null&&user.getOntime().length()!=0){
				 user1.setOntime(StringUtil.convert(user.getOntime(), ""));
		    }
			 
			 if(user.getPersonalpoints()!=null&&user.getPersonalpoints().length()!=0){
				 user1.setPersonalpoints(StringUtil.convert(user.getPersonalpoints(), ""));
		    }
			 
			 if(user.getDownloadtime()!=null&&user.getDownloadtime().length()!=0){
				 user1.setDownloadtime(StringUtil.convert(user.getDownloadtime(), ""));
		    }
			 
			 if(user.getGamestate()!=null&&user.getGamestate().length()!=0){
				 user1.setGamestate(StringUtil.convert(user.getGamestate(), ""));
		    }
		
		 return user1;
	 }
	
	
	/**
	 * Converts four ShareDetailHistoryEntity properties. regDate and userName use camel case,
	 * matching this entity's accessors rather than the lower-case names used by other entities.
	 */
	public static ShareDetailHistoryEntity DES2Conversion(ShareDetailHistoryEntity user) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException{
		 
		 ShareDetailHistoryEntity user1 = new ShareDetailHistoryEntity();
		 
		
			 if(user.getRegDate()!=null && user.getRegDate().length()!=0){
				 user1.setRegDate(StringUtil.convert(user.getRegDate(), ""));
			 }
		
			  
			 if(user.getUserName()!=null&&user.getUserName().length()!=0){
				 user1.setUserName(StringUtil.convert(user.getUserName(), ""));
		    }
			 
			 if(user.getUserstate()!=null&&user.getUserstate().length()!=0){
				 user1.setUserstate(StringUtil.convert(user.getUserstate(), ""));
		    }
			 
			 if(user.getCredit()!=null&&user.getCredit().length()!=0){
				 user1.setCredit(StringUtil.convert(user.getCredit(), ""));
		    }
		
		
		 return user1;
	 }
	
	
	/**
	 * Converts nine StateEntity properties, from message to phoneNumber. retcode is converted like
	 * any other text, so the result's retcode is whatever StringUtil.convert returns for it.
	 */
	public static StateEntity DES2Conversion(StateEntity user) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException{
		 
		 StateEntity user1 = new StateEntity();
		 
 
			 if(user.getMessage()!=null&&user.getMessage().length()!=0){
				 user1.setMessage(StringUtil.convert(user.getMessage(), ""));
		    }
			 
			 if(user.getRetcode()!=null&&user.getRetcode().length()!=0){
				 user1.setRetcode(StringUtil.convert(user.getRetcode(), ""));
		    }
			 
			 if(user.getTotalredit()!=null&&user.getTotalredit().length()!=0){
				 user1.setTotalredit(StringUtil.convert(user.getTotalredit(), ""));
		    }
			 
			 if(user.getTradenoid()!=null&&user.getTradenoid().length()!=0){
				 user1.setTradenoid(StringUtil.convert(user.getTradenoid(), ""));
		    }
			 
			 if(user.getLevelname()!=null&&user.getLevelname().length()!=0){
				 user1.setLevelname(StringUtil.convert(user.getLevelname(), ""));
		    }
			 
			 if(user.getUserexp()!=null&&user.getUserexp().length()!=0){
				 user1.setUserexp(StringUtil.convert(user.getUserexp(), ""));
		    }
			 
			 if(user.getPotins()!=null&&user.getPotins().length()!=0){
				 user1.setPotins(StringUtil.convert(user.getPotins(), ""));
		    }
			 
			 // Same guard as the other steps; only the closing brace sits on a different line.
			 if(user.getUsername()!=null&&user.getUsername().length()!=0){
				 user1.setUsername(StringUtil.convert(user.getUsername(), ""));
		    
			 }
			 if(user.getPhoneNumber()!=null&&user.getPhoneNumber().length()!=0){
				 user1.setPhoneNumber(StringUtil.convert(user.getPhoneNumber(), ""));
		    }
		
		 return user1;
	 }
	
	
	/**
	 * Converts only the enddate property of a TQDateEntity. A null or empty enddate gives back an
	 * untouched new TQDateEntity.
	 */
	public static TQDateEntity DES2Conversion(TQDateEntity user) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException{
		 
		 TQDateEntity user1 = new TQDateEntity();
		 
		
			 if(user.getEnddate()!=null && user.getEnddate().length()!=0){
				 user1.setEnddate(StringUtil.convert(user.getEnddate(), ""));
			 }
		
		
		 return user1;
	 }
	
	
	/**
	 * Converts thirty TaskProductEntity properties, the longest list in this class, starting with
	 * isdeep and ending with signrule. With this many steps, a failure late in the list, for
	 * example at signrule, throws away twenty-nine copied properties because no partial result is
	 * returned.
	 */
	public static TaskProductEntity DES2Conversion(TaskProductEntity user) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException{
		 
		 TaskProductEntity user1 = new TaskProductEntity();
		 
		
			 if(user.getIsdeep()!=null && user.getIsdeep().length()!=0){
				 user1.setIsdeep(StringUtil.convert(user.getIsdeep(), ""));
			 }
		
		
			 if(user.getGamename()!=null&&user.getGamename().length()!=0){
				 user1.setGamename(StringUtil.convert(user.getGamename(), ""));
		    }
			 
			 if(user.getChannelid()!=null&&user.getChannelid().length()!=0){
				 user1.setChannelid(StringUtil.convert(user.getChannelid(), ""));
		    }
			 
			 if(user.getGameid()!=null&&user.getGameid().length()!=0){
				 user1.setGameid(StringUtil.convert(user.getGameid(), ""));
		    }
			 
			 if(user.getGamepacketsize()!=null&&user.getGamepacketsize().length()!=0){
				 user1.setGamepacketsize(StringUtil.convert(user.getGamepacketsize(), ""));
		    }
			 
			 if(user.getGamepacketaddress()!=null&&user.getGamepacketaddress().length()!=0){
				 user1.setGamepacketaddress(StringUtil.convert(user.getGamepacketaddress(), ""));
		    }
			 
			 if(user.getPackagename()!=null&&user.getPackagename().length()!=0){
				 user1.setPackagename(StringUtil.convert(user.getPackagename(), ""));
		    }
			 
			 if(user.getGametypename()!=null&&user.getGametypename().length()!=0){
				 user1.setGametypename(StringUtil.convert(user.getGametypename(), ""));
		    }
			 
			 if(user.getGamelogo()!=null&&user.getGamelogo().length()!=0){
				 user1.setGamelogo(StringUtil.convert(user.getGamelogo(), ""));
		    }
			 
			 if(user.getOntime()!=null&&user.getOntime().length()!=0){
				 user1.setOntime(StringUtil.convert(user.getOntime(), ""));
		    }
			 
			 if(user.getPersonalpoints()!=null&&user.getPersonalpoints().length()!=0){
				 user1.setPersonalpoints(StringUtil.convert(user.getPersonalpoints(), ""));
		    }
			 
			 if(user.getTypeid()!=null&&user.getTypeid().length()!=0){
				 user1.setTypeid(StringUtil.convert(user.getTypeid(), ""));
		    }
			 
			 // Counter pairs such as opentimecounts and notopentimecounts, or nextpoints and
			 // nowpoints, are copied separately. No sum or difference is computed or checked here.
			 if(user.getOpentimecounts()!=null&&user.getOpentimecounts().length()!=0){
				 user1.setOpentimecounts(StringUtil.convert(user.getOpentimecounts(), ""));
		    }
			 
			 if(user.getNotopentimecounts()!=null&&user.getNotopentimecounts().length()!=0){
				 user1.setNotopentimecounts(StringUtil.convert(user.getNotopentimecounts(), ""));
		    }
			 
			 if(user.getNextpoints()!=null&&user.getNextpoints().length()!=0){
				 user1.setNextpoints(StringUtil.convert(user.getNextpoints(), ""));
		    }
			 
			 if(user.getNowpoints()!=null&&user.getNowpoints().length()!=0){
				 user1.setNowpoints(StringUtil.convert(user.getNowpoints(), ""));
		    }
			 
			 if(user.getIsqd()!=null&&user.getIsqd().length()!=0){
				 user1.setIsqd(StringUtil.convert(user.getIsqd(), ""));
		    }
			 
			 if(user.getApktotlesize()!=null&&user.getApktotlesize().length()!=0){
				 user1.setApktotlesize(StringUtil.convert(user.getApktotlesize(), ""));
		    }
			 
			 if(user.getApktotlegold()!=null&&user.getApktotlegold().length()!=0){
				 user1.setApktotlegold(StringUtil.convert(user.getApktotlegold(), ""));
		    }
			 
			 if(user.getIscomplete()!=null&&user.getIscomplete().length()!=0){
				 user1.setIscomplete(StringUtil.convert(user.getIscomplete(), ""));
		    }
			 
			 // curr_time keeps its underscore spelling from the entity's accessors.
			 if(user.getCurr_time()!=null&&user.getCurr_time().length()!=0){
				 user1.setCurr_time(StringUtil.convert(user.getCurr_time(), ""));
		    }
			 
			 if(user.getNextallpoints()!=null&&user.getNextallpoints().length()!=0){
				 user1.setNextallpoints(StringUtil.convert(user.getNextallpoints(), ""));
		    }
			 
			 if(user.getNowallpoints()!=null&&user.getNowallpoints().length()!=0){
				 user1.setNowallpoints(StringUtil.convert(user.getNowallpoints(), ""));
		    }
			 
			 if(user.getDowncount()!=null&&user.getDowncount().length()!=0){
				 user1.setDowncount(StringUtil.convert(user.getDowncount(), ""));
		    }
			 
			 if(user.getId()!=null&&user.getId().length()!=0){
				 user1.setId(StringUtil.convert(user.getId(), ""));
		    }
			 
			 // lqjf is copied under the name the entity uses, with the same guard as every other
			 // step.
			 if(user.getLqjf()!=null&&user.getLqjf().length()!=0){
				 user1.setLqjf(StringUtil.convert(user.getLqjf(), ""));
		    }
			 
			 if(user.getCredittotal()!=null&&user.getCredittotal().length()!=0){
				 user1.setCredittotal(StringUtil.convert(user.getCredittotal(), ""));
		    }
			 
			 if(user.getGamestate()!=null&&user.getGamestate().length()!=0){
				 user1.setGamestate(StringUtil.convert(user.getGamestate(), ""));
		    }
			 
			 if(user.getGamememo()!=null&&user.getGamememo().length()!=0){
				 user1.setGamememo(StringUtil.convert(user.getGamememo(), ""));
		    }
			 
			 if(user.getSignrule()!=null&&user.getSignrule().length()!=0){
				 user1.setSignrule(StringUtil.convert(user.getSignrule(), ""));
		    }
		
		 return user1;
	 }
	
	
	
	
	/**
	 * Converts twenty-two User properties, starting with ailpayname. Account-related values such
	 * as loginpwd, bankcard and ailpayaccount go through the same StringUtil.convert call as every
	 * other text property.
	 */
	public static User DES2Conversion(User user) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException{
		 
		 User user1 = new User();
		 
		
			 if(user.getAilpayname()!=null && user.getAilpayname().length()!=0){
				 user1.setAilpayname(StringUtil.convert(user.getAilpayname(), ""));
			 }
		
		
			 if(user.getMessage()!=null&&user.getMessage().length()!=0){
				 user1.setMessage(StringUtil.convert(user.getMessage(), ""));
		    }
			 
			 if(user.getId()!=null&&user.getId().length()!=0){
				 user1.setId(StringUtil.convert(user.getId(), ""));
		    }
			 
			 if(user.getUsername()!=null&&user.getUsername().length()!=0){
				 user1.setUsername(StringUtil.convert(user.getUsername(), ""));
		    }
			 
			 // A null or empty loginpwd is skipped like any other value, so the copy keeps the
			 // default for a new User rather than receiving an empty string from convert.
			 if(user.getLoginpwd()!=null&&user.getLoginpwd().length()!=0){
				 user1.setLoginpwd(StringUtil.convert(user.getLoginpwd(), ""));
		    }
			 
			 if(user.getImei()!=null&&user.getImei().length()!=0){
				 user1.setImei(StringUtil.convert(user.getImei(), ""));
		    }
			 
			 if(user.getRegdate()!=null&&user.getRegdate().length()!=0){
				 user1.setRegdate(StringUtil.convert(user.getRegdate(), ""));
		    }
			 
			 if(user.getPhonenumber()!=null&&user.getPhonenumber().length()!=0){
				 user1.setPhonenumber(StringUtil.convert(user.getPhonenumber(), ""));
		    }
			 
			 if(user.getSex()!=null&&user.getSex().length()!=0){
				 user1.setSex(StringUtil.convert(user.getSex(), ""));
		    }
			 
			 if(user.getAge()!=null&&user.getAge().length()!=0){
				 user1.setAge(StringUtil.convert(user.getAge(), ""));
		    }
			 
			 if(user.getArea()!=null&&user.getArea().length()!=0){
				 user1.setArea(StringUtil.convert(user.getArea(), ""));
		    }
			 
			 if(user.getUserimage()!=null&&user.getUserimage().length()!=0){
				 user1.setUserimage(StringUtil.convert(user.getUserimage(), ""));
		    }
			 
			 if(user.getMemo()!=null&&user.getMemo().length()!=0){
				 user1.setMemo(StringUtil.convert(user.getMemo(), ""));
		    }
			 
			 if(user.getChannelid()!=null&&user.getChannelid().length()!=0){
				 user1.setChannelid(StringUtil.convert(user.getChannelid(), ""));
		    }
			 
			 if(user.getBankcard()!=null&&user.getBankcard().length()!=0){
				 user1.setBankcard(StringUtil.convert(user.getBankcard(), ""));
		    }
			 
			 if(user.getBankusername()!=null&&user.getBankusername().length()!=0){
				 user1.setBankusername(StringUtil.convert(user.getBankusername(), ""));
		    }
			 
			 if(user.getBankname()!=null&&user.getBankname().length()!=0){
				 user1.setBankname(StringUtil.convert(user.getBankname(), ""));
		    }
			 
			 if(user.getAilpayaccount()!=null&&user.getAilpayaccount().length()!=0){
				 user1.setAilpayaccount(StringUtil.convert(user.getAilpayaccount(), ""));
		    }
			 
			 if(user.getQq()!=null&&user.getQq().length()!=0){
				 user1.setQq(StringUtil.convert(user.getQq(), ""));
		    }
			 
			 if(user.getIsneworold()!=null&&user.getIsneworold().length()!=0){
				 user1.setIsneworold(StringUtil.convert(user.getIsneworold(), ""));
		    }
			 
			 if(user.getUserLevel()!=null&&user.getUserLevel().length()!=0){
				 user1.setUserLevel(StringUtil.convert(user.getUserLevel(), ""));
		    }
			 
			 // isneworold and isneworold2 are separate properties, each converted from its own
			 // getter.
			 if(user.getIsneworold2()!=null&&user.getIsneworold2().length()!=0){
				 user1.setIsneworold2(StringUtil.convert(user.getIsneworold2(), ""));
		    }
		
		 return user1;
	 }
	
	
	/**
	 * Converts twelve WithdrawalHistoryEntity properties, from id to state. optime and moreoptime
	 * are separate time-like values, and as in HomeExchangeEntity, the note property is reached
	 * through getMeno and setMeno.
	 */
	public static WithdrawalHistoryEntity DES2Conversion(WithdrawalHistoryEntity user) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException{
		 
		 WithdrawalHistoryEntity user1 = new WithdrawalHistoryEntity();
		 
		
			 if(user.getId()!=null && user.getId().length()!=0){
				 user1.setId(StringUtil.convert(user.getId(), ""));
			 }
		
		
			 if(user.getUsername()!=null&&user.getUsername().length()!=0){
				 user1.setUsername(StringUtil.convert(user.getUsername(), ""));
		    }
			 
			 if(user.getCasemoney()!=null&&user.getCasemoney().length()!=0){
				 user1.setCasemoney(StringUtil.convert(user.getCasemoney(), ""));
		    }
			 
			 if(user.getOptime()!=null&&user.getOptime().length()!=0){
				 user1.setOptime(StringUtil.convert(user.getOptime(), ""));
		    }
			 
			 if(user.getPhonenumber()!=null&&user.getPhonenumber().length()!=0){
				 user1.setPhonenumber(StringUtil.convert(user.getPhonenumber(), ""));
		    }
			 
			 // This entity reads bankaccount where the User overload reads bankcard. Each method
			 // uses its own entity's property names, so the two cannot be merged without mapping
			 // the names.
			 if(user.getBankaccount()!=null&&user.getBankaccount().length()!=0){
				 user1.setBankaccount(StringUtil.convert(user.getBankaccount(), ""));
		    }
			 
			 if(user.getBankusername()!=null&&user.getBankusername().length()!=0){
				 user1.setBankusername(StringUtil.convert(user.getBankusername(), ""));
		    }
			 
			 if(user.getBankname()!=null&&user.getBankname().length()!=0){
				 user1.setBankname(StringUtil.convert(user.getBankname(), ""));
		    }
			 
			 if(user.getAilpayaccount()!=null&&user.getAilpayaccount().length()!=0){
				 user1.setAilpayaccount(StringUtil.convert(user.getAilpayaccount(), ""));
		    }
			 
			 if(user.getMeno()!=null&&user.getMeno().length()!=0){
				 user1.setMeno(StringUtil.convert(user.getMeno(), ""));
		    }
			 
			 if(user.getMoreoptime()!=null&&user.getMoreoptime().length()!=0){
				 user1.setMoreoptime(StringUtil.convert(user.getMoreoptime(), ""));
		    }
			 
			 if(user.getState()!=null&&user.getState().length()!=0){
				 user1.setState(StringUtil.convert(user.getState(), ""));
		    }
		
		 return user1;
	 }
	
	
	/**
	 * Converts twelve properties of a libao, starting with id. The class name is lower-case, and
	 * overload resolution still works by static type as for the other entities.
	 */
	public static libao DES2Conversion(libao user) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException{
		 
		 libao user1 = new libao();
		 
		
			 if(user.getId()!=null && user.getId().length()!=0){
				 user1.setId(StringUtil.convert(user.getId(), ""));
			 }
		
		
			 if(user.getGameid()!=null&&user.getGameid().length()!=0){
				 user1.setGameid(StringUtil.convert(user.getGameid(), ""));
		    }
			 
			 if(user.getGiftname()!=null&&user.getGiftname().length()!=0){
				 user1.setGiftname(StringUtil.convert(user.getGiftname(), ""));
		    }
			 
			 if(user.getAddcredit()!=null&&user.getAddcredit().length()!=0){
				 user1.setAddcredit(StringUtil.convert(user.getAddcredit(), ""));
		    }
			 
			 if(user.getGamelogo()!=null&&user.getGamelogo().length()!=0){
				 user1.setGamelogo(StringUtil.convert(user.getGamelogo(), ""));
		    }
			 
			 // giftscount and giftcredit are text like every other value. "0" is converted, and an
			 // empty value leaves the copy's default.
			 if(user.getGiftscount()!=null&&user.getGiftscount().length()!=0){
				 user1.setGiftscount(StringUtil.convert(user.getGiftscount(), ""));
		    }
			 
			 if(user.getGiftcard()!=null&&user.getGiftcard().length()!=0){
				 user1.setGiftcard(StringUtil.convert(user.getGiftcard(), ""));
		    }
			 
			 if(user.getGiftintroduction()!=null&&user.getGiftintroduction().length()!=0){
				 user1.setGiftintroduction(StringUtil.convert(user.getGiftintroduction(), ""));
		    }
			 
			 if(user.getGiftcredit()!=null&&user.getGiftcredit().length()!=0){
				 user1.setGiftcredit(StringUtil.convert(user.getGiftcredit(), ""));
		    }
			 
			 if(user.getState()!=null&&user.getState().length()!=0){
				 user1.setState(StringUtil.convert(user.getState(), ""));
		    }
			 
			 if(user.getGiftypeid()!=null&&user.getGiftypeid().length()!=0){
				 user1.setGiftypeid(StringUtil.convert(user.getGiftypeid(), ""));
		    }
			 
			 if(user.getGiftUse()!=null&&user.getGiftUse().length()!=0){
				 user1.setGiftUse(StringUtil.convert(user.getGiftUse(), ""));
		    }
		
		 return user1;
	 }
	
	
	/**
	 * Converts four mycenterEntity properties: mypoints, allcredit, allcash and recommendcounts.
	 * As with MyOwnPointsEntity, the totals are not checked against each other.
	 */
	public static mycenterEntity DES2Conversion(mycenterEntity user) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException{
		 
		 mycenterEntity user1 = new mycenterEntity();
		 
		
			 if(user.getMypoints()!=null && user.getMypoints().length()!=0){
				 user1.setMypoints(StringUtil.convert(user.getMypoints(), ""));
			 }
		
		
			 if(user.getAllcredit()!=null&&user.getAllcredit().length()!=0){
				 user1.setAllcredit(StringUtil.convert(user.getAllcredit(), ""));
		    }
			 
			 if(user.getAllcash()!=null&&user.getAllcash().length()!=0){
				 user1.setAllcash(StringUtil.convert(user.getAllcash(), ""));
		    }
			 
			 if(user.getRecommendcounts()!=null&&user.getRecommendcounts().length()!=0){
				 user1.setRecommendcounts(StringUtil.convert(user.getRecommendcounts(), ""));
		    }
		
		 return user1;
	 }
	
	
	/**
	 * Converts sixteen weixinEntity properties, from id to wcstate. The image steps cover img2
	 * through img5 only, so those four image properties are the only ones of that kind carried
	 * into the copy.
	 */
	public static weixinEntity DES2Conversion(weixinEntity user) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException{
		 
		 weixinEntity user1 = new weixinEntity();
		 
		
			 if(user.getId()!=null && user.getId().length()!=0){
				 user1.setId(StringUtil.convert(user.getId(), ""));
			 }
		
		
			 if(user.getWxname()!=null&&user.getWxname().length()!=0){
				 user1.setWxname(StringUtil.convert(user.getWxname(), ""));
		    }
			 
			 if(user.getLogo()!=null&&user.getLogo().length()!=0){
				 user1.setLogo(StringUtil.convert(user.getLogo(), ""));
		    }
			 
			 if(user.getWxcontent()!=null&&user.getWxcontent().length()!=0){
				 user1.setWxcontent(StringUtil.convert(user.getWxcontent(), ""));
		    }
			 
			 if(user.getCredit()!=null&&user.getCredit().length()!=0){
				 user1.setCredit(StringUtil.convert(user.getCredit(), ""));
		    }
			 
			 if(user.getLittecontent()!=null&&user.getLittecontent().length()!=0){
				 user1.setLittecontent(StringUtil.convert(user.getLittecontent(), ""));
		    }
			 
			 if(user.getWxnum()!=null&&user.getWxnum().length()!=0){
				 user1.setWxnum(StringUtil.convert(user.getWxnum(), ""));
		    }
			 
			 if(user.getWxtype()!=null&&user.getWxtype().length()!=0){
				 user1.setWxtype(StringUtil.convert(user.getWxtype(), ""));
		    }
			 
			 if(user.getShowmax()!=null&&user.getShowmax().length()!=0){
				 user1.setShowmax(StringUtil.convert(user.getShowmax(), ""));
		    }
			 
			 if(user.getTaskcontent()!=null&&user.getTaskcontent().length()!=0){
				 user1.setTaskcontent(StringUtil.convert(user.getTaskcontent(), ""));
		    }
			 
			 if(user.getImg2()!=null&&user.getImg2().length()!=0){
				 user1.setImg2(StringUtil.convert(user.getImg2(), ""));
		    }
			 
			 if(user.getImg3()!=null&&user.getImg3().length()!=0){
				 user1.setImg3(StringUtil.convert(user.getImg3(), ""));
		    }
			 
			 if(user.getImg4()!=null&&user.getImg4().length()!=0){
				 user1.setImg4(StringUtil.convert(user.getImg4(), ""));
		    }
			 
			 if(user.getImg5()!=null&&user.getImg5().length()!=0){
				 user1.setImg5(StringUtil.convert(user.getImg5(), ""));
		    }
			 
			 // state and wcstate are separate properties with separate guards; an empty state does
			 // not affect whether wcstate is converted.
			 if(user.getState()!=null&&user.getState().length()!=0){
				 user1.setState(StringUtil.convert(user.getState(), ""));
		    }
			 
			 if(user.getWcstate()!=null&&user.getWcstate().length()!=0){
				 user1.setWcstate(StringUtil.convert(user.getWcstate(), ""));
		    }
		
		 // The new weixinEntity holds only converted values and defaults. It never holds the
		 // argument's original strings, because every copied value passes through
		 // StringUtil.convert.
		 return user1;
	 }
}
